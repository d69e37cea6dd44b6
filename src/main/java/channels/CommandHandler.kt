/*
 * Adapts the command event stream to App and supplies the default widget style. onListen and
 * onCancel cast messenger to App, so they throw ClassCastException for any other kind's messenger.
 */
package channels

import app.widget.HomeWidgetStyle
import app.widget.HomeWidgetStyleFactory
import com.ixbeza.uptodo.App
import emitters.EngineState
import events.EventChannel

/**
 * [messenger] holds what the kind works with: App for kind 13 (the CommandEventChannel stream
 * handler), the Flutter preferences for kind 17 (the default widget style).
 */
class CommandHandler(@JvmField val messenger: Any?, kind: Int) : EventChannel.StreamHandler {
    /** The Dart side listens: its sink is kept on App so native code can send it commands. */
    override fun onListen(arguments: Any?, events: EngineState) {
        (messenger as App).elemEventChannelDataSource.value = events
    }

    /**
     * Drops the stored sink once Dart stops listening, so App no longer holds the closed stream's
     * sink.
     */
    override fun onCancel(arguments: Any?) {
        (messenger as App).elemEventChannelDataSource.value = null
    }

    /**
     * Read by both list widgets when a widget has no stored style of its own.
     */
    val defaultHomeWidgetStyle: HomeWidgetStyle
        get() = HomeWidgetStyleFactory.defaults()
}
