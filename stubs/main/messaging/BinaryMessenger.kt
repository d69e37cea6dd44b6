// Stand-in for Flutter's BinaryMessenger. Messages pass as objects (no codec); the one
// implementation is io.flutter.embedding.engine.dart.DartMessenger.
package messaging

import java.nio.ByteBuffer

interface BinaryMessenger {
    /** A message to the Dart side; with no Dart side here, it is recorded and answered with null. */
    fun send(channel: String, message: ByteBuffer?, callback: BinaryReply?)

    /**
     * Flutter's accepts a null handler to unregister; here it must be non-null.
     */
    fun setMessageHandler(channel: String, handler: BinaryMessageHandler)

    /** Where a method channel (MethodChannel, EventChannel) installs its handler. */
    fun setMethodCallHandler(channel: String, handler: plugin.MethodCallHandler)

    fun interface BinaryReply {
        fun reply(reply: ByteBuffer?)
    }

    interface BinaryMessageHandler {
        fun onMessage(message: ByteBuffer?, reply: BinaryReply)
    }
}
