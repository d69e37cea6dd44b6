// Stand-ins for CCT's BatchedLogRequest and LogResponse.
package com.google.android.datatransport.cct.internal

import android.util.JsonReader
import android.util.JsonToken
import java.io.IOException
import java.io.Reader

/** The log requests of one upload; encoded by the encoder registered for this class. */
class BatchedLogRequest(val logRequests: List<Any?>)

class LogResponse(@JvmField val nextRequestWaitMillis: Long) {
    companion object {
        @JvmStatic
        fun fromJson(reader: Reader): LogResponse {
            val json = JsonReader(reader)
            json.use {
                it.beginObject()
                while (it.hasNext()) {
                    if (it.nextName() != "nextRequestWaitMillis") {
                        it.skipValue()
                    } else if (it.peek() == JsonToken.STRING) {
                        return LogResponse(it.nextString().toLong())
                    } else {
                        return LogResponse(it.nextLong())
                    }
                }
            }
            throw IOException("Response is missing nextRequestWaitMillis field.")
        }
    }
}
