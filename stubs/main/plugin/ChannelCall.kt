// Stand-in for Flutter's MethodCall: the method name and its arguments.
package plugin

interface ChannelCall {
    val method: String

    fun <T> argument(key: String): T?
}
