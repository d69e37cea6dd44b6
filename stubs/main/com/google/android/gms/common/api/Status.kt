// Stand-in for GMS Status: a status code and message.
package com.google.android.gms.common.api

import android.app.PendingIntent

/**
 * Both last arguments are dropped; GMS Status keeps them for getResolution and
 * getConnectionResult.
 */
class Status(
    val statusCode: Int,
    val statusMessage: String?,
    pendingIntent: PendingIntent?,
    connectionResult: Any?,
)
