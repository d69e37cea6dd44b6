// Stand-in for GMS ApiException: an exception carrying a Status.
package apiexceptions

import com.google.android.gms.common.api.Status

class ApiError(val status: Status) : Exception("${status.statusCode}: ${status.statusMessage}")
