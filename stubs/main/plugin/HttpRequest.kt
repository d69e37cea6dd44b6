// Stand-in for datatransport's CCT HttpRequest: the URL, the BatchedLogRequest body and the
// optional API key.
package plugin

import com.google.android.datatransport.cct.internal.BatchedLogRequest
import java.net.URL

class HttpRequest(@JvmField val url: URL, @JvmField val requestBody: BatchedLogRequest, @JvmField val apiKey: String?)
