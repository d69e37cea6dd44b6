// Stand-in for Flutter's EventChannel.EventSink.
package emitters

interface EngineState {
    fun success(event: Any?)
}
