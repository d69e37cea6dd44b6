// Stand-in for Flutter's EventChannel: "listen" and "cancel" calls from the Dart side reach the
// stream handler; the sink's events are recorded on the messenger.
package events

import channels.ChannelResult
import emitters.EngineState
import io.flutter.embedding.engine.dart.DartMessenger
import messaging.BinaryMessenger

class EventChannel(private val messenger: BinaryMessenger, private val name: String) {
    interface StreamHandler {
        fun onListen(arguments: Any?, events: EngineState)

        fun onCancel(arguments: Any?)
    }

    fun setHandler(handler: StreamHandler) {
        var active: Sink? = null
        messenger.setMethodCallHandler(name) { call, result: ChannelResult ->
            val arguments = call.arguments
            when (call.method) {
                "listen" -> {
                    active?.let { it.open = false; handler.onCancel(null) }
                    val sink = Sink()
                    active = sink
                    // An exception from onListen propagates here; Flutter's EventChannel catches a
                    // RuntimeException, clears the sink and replies with an "error" result.
                    handler.onListen(arguments, sink)
                    result.success(null)
                }
                "cancel" -> {
                    val sink = active
                    if (sink == null) {
                        result.error("error", "No active stream to cancel", null)
                    } else {
                        sink.open = false
                        active = null
                        handler.onCancel(arguments)
                        result.success(null)
                    }
                }
                else -> result.notImplemented()
            }
        }
    }

    private inner class Sink : EngineState {
        var open = true

        override fun success(event: Any?) {
            if (open) (messenger as DartMessenger).emit(name, event)
        }
    }
}
