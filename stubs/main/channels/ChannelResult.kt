// Stand-in for Flutter's MethodChannel.Result.
package channels

interface ChannelResult {
    fun success(value: Any?)

    fun error(code: String, message: String?, details: Any?)

    fun notImplemented()
}
