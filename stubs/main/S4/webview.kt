// Stand-ins for webview_flutter_android pigeon pieces under obfuscated names: a_2 = FlutterError
// (AndroidWebKitError), c_2 = InstanceManager, g_2 = the removeStrongReference callback (a =
// identifier), p_2 / l_2 / h = ProxyApis of the registrar, o_2 = the default-constructed instance,
// t_2 = JavaScriptChannel, L_2 = SslErrorType, T_2.n = an outlined string concatenation.
package S4

/** The error sent to Dart: code, message and details. */
class a_2(@JvmField val a: String, @JvmField val b: String?, @JvmField val c: Any?) : Throwable(b)

/** Instances created by Dart, by identifier; an identifier is taken once. */
class c_2 {
    private val instances = HashMap<Long, Any>()

    fun a(identifier: Long, instance: Any) {
        require(instances.putIfAbsent(identifier, instance) == null) { "Identifier has already been added: $identifier" }
    }
}

class g_2(@JvmField val a: Any?)

/** The proxy-API registrar: c = its instance manager. */
class ProxyApiRegistrar(@JvmField val c: Any?)

class p_2(@JvmField val a: ProxyApiRegistrar)

class l_2(@JvmField val a: ProxyApiRegistrar)

class h(@JvmField val a: ProxyApiRegistrar)

class o_2(@JvmField val a: p_2)

class t_2(@JvmField val a: String, @JvmField val b: l_2)

enum class L_2 { DATE_INVALID, EXPIRED, ID_MISMATCH, INVALID, NOT_YET_VALID, UNTRUSTED, UNKNOWN }

object T_2 {
    @JvmStatic
    fun n(a: String, b: Any?, c: String, d: String): String = a + b + c + d
}
