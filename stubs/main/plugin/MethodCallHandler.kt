// Stand-in for Flutter's MethodChannel.MethodCallHandler.
package plugin

import channels.ChannelResult

fun interface MethodCallHandler {
    fun onMethodCall(methodCall: MethodCall, methodResult: ChannelResult)
}
