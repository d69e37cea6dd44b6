// Stand-in for Flutter's MethodChannel.Result under its readable name; the same object serves
// the obfuscated E4.k_2.
package channels

interface ChannelResult : E4.k_2 {
    fun success(value: Any?)

    fun error(code: String, message: String?, details: Any?)

    fun notImplemented()

    override fun d(value: Any?) = success(value)

    override fun a(code: String, message: String?, details: Any?) = error(code, message, details)

    override fun b() = notImplemented()
}
