// Stand-ins for CCT's BatchedLogRequest (i_2) and LogResponse (m_2) under their obfuscated names.
package V1

import android.util.JsonReader
import android.util.JsonToken
import java.io.IOException
import java.io.Reader

/** The log requests of one upload; encoded by the encoder registered for this class. */
class i_2(val logRequests: List<Any?>)

/** a = nextRequestWaitMillis. */
class m_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun a(reader: Reader): m_2 {
            val json = JsonReader(reader)
            json.use {
                it.beginObject()
                while (it.hasNext()) {
                    if (it.nextName() != "nextRequestWaitMillis") {
                        it.skipValue()
                    } else if (it.peek() == JsonToken.STRING) {
                        return m_2(it.nextString().toLong())
                    } else {
                        return m_2(it.nextLong())
                    }
                }
            }
            throw IOException("Response is missing nextRequestWaitMillis field.")
        }
    }
}
