// Stand-in for Flutter's KeyEventChannel; only its EventResponseHandler is used.
package io.flutter.embedding.engine.systemchannels

class KeyEventChannel {
    fun interface EventResponseHandler {
        fun onFrameworkResponse(isEventHandled: Boolean)
    }
}
