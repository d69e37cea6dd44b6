// Stand-in for Flutter's BasicMessageChannel: messenger, name and codec.
package messaging

class BasicMessageChannel(messenger: Any?, private val name: String, codec: Any?, taskQueue: Any?, kind: Int) {
    private val messenger = messenger as BinaryMessenger
    private val codec = codec as MessageCodec

    /** Encodes message and sends it; the decoded answer, or null, goes to reply. */
    fun send(message: Any?, reply: Reply?) {
        messenger.send(name, codec.encodeMessage(message), reply?.let { BinaryMessenger.BinaryReply { answer -> it.reply(codec.decodeMessage(answer)) } })
    }
}
