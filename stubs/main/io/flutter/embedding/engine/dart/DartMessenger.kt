// Stand-in for Flutter's DartMessenger: the one BinaryMessenger of an engine. It keeps the
// handlers the Android side registers, delivers the Dart side's calls and messages to them (the
// console and the tests play the Dart side), and records what the Android side sends to Dart.
package io.flutter.embedding.engine.dart

import android.util.Log
import messaging.BinaryMessenger
import plugin.MethodCall
import plugin.MethodCallHandler
import java.nio.ByteBuffer
import plugin.MethodResult

class DartMessenger : BinaryMessenger {
    private val methodHandlers = HashMap<String, MethodCallHandler>()
    private val messageHandlers = HashMap<String, BinaryMessenger.BinaryMessageHandler>()

    /** What the Android side sent to Dart, oldest first: (channel, message or event). */
    val sent = ArrayList<Pair<String, Any?>>()

    val channels: Set<String> get() = methodHandlers.keys + messageHandlers.keys

    /**
     * Here the message is only recorded and callback gets null at once; Flutter's messenger passes
     * it to Dart and replies later with Dart's answer.
     */
    override fun send(channel: String, message: ByteBuffer?, callback: BinaryMessenger.BinaryReply?) {
        sent.add(channel to message)
        callback?.reply(null)
    }

    override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler) {
        messageHandlers[channel] = handler
    }

    override fun setMethodCallHandler(channel: String, handler: MethodCallHandler) {
        methodHandlers[channel] = handler
    }

    /** An event on an event channel, as its sink sends it. */
    fun emit(channel: String, event: Any?) {
        sent.add(channel to event)
    }

    /**
     * A method call from the Dart side. A channel without a handler answers as Flutter's
     * MissingPluginException; a RuntimeException thrown by the handler becomes an error reply.
     */
    fun invokeMethod(channel: String, method: String, arguments: Any?, onReply: (MethodResult) -> Unit = {}): MethodResult {
        val result = MethodResult(onReply)
        val handler = methodHandlers[channel]
        if (handler == null) {
            result.error("MissingPluginException", "No implementation found for method $method on channel $channel", null)
            return result
        }
        try {
            // Runs on the calling thread here; Flutter delivers calls on the platform thread or
            // the channel's task queue.
            handler.onMethodCall(MethodCall(method, arguments), result)
        } catch (e: RuntimeException) {
            Log.e("MethodChannel#$channel", "Failed to handle method call", e)
            if (!result.replied) {
                result.error("error", e.message, Log.getStackTraceString(e))
            }
        }
        return result
    }

    /** A binary message from the Dart side; false when nothing handles the channel. */
    fun deliver(channel: String, message: ByteBuffer?, reply: BinaryMessenger.BinaryReply): Boolean {
        val handler = messageHandlers[channel] ?: return false
        handler.onMessage(message, reply)
        return true
    }

    fun clear() {
        methodHandlers.clear()
        messageHandlers.clear()
    }
}
