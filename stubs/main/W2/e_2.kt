// Stand-in for Flutter's MethodChannel under its obfuscated name: Q sets the call handler.
// R8 merged datatransport's CCT HttpRequest into the same class: b = URL, c = the
// BatchedLogRequest body, d_2 = the optional API key.
package W2

import messaging.BinaryMessenger
import plugin.MethodCallHandler

class e_2(private val messenger: BinaryMessenger?, private val name: String?) {
    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    @JvmField
    var d_2: Any? = null

    constructor(url: java.net.URL, body: V1.i_2, apiKey: String?) : this(null, null) {
        b = url
        c = body
        d_2 = apiKey
    }

    fun Q(handler: MethodCallHandler) {
        messenger!!.setMethodCallHandler(name!!, handler)
    }
}
