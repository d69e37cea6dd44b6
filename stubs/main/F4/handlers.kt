// Stand-ins for Flutter's handler interfaces under their obfuscated names.
package F4

import channels.ChannelResult
import java.nio.ByteBuffer

/** MethodChannel.MethodCallHandler. */
interface n_2 : plugin.MethodCallHandler {
    fun q(call: m_2, result: E4.k_2)

    override fun onMethodCall(methodCall: plugin.ChannelCall, methodResult: ChannelResult) =
        q(methodCall as m_2, methodResult)
}

/** BinaryMessenger.BinaryMessageHandler. */
interface d {
    fun m(buffer: ByteBuffer?, reply: x4.g_2)
}
