/*
 * Binds the location widget to Android's app-widget broadcasts and declares its state key.
 */
package locationwidget

import androidx.glance.appwidget.GlanceAppWidgetReceiver
import glancewidget.StateKey

val STATE_KEY = StateKey<Int>("LocationWidgetStateKey")

class LocationWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget = LocationWidget()
}
