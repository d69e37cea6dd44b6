// Stand-in for Glance's GlanceAppWidgetManager: getGlanceIds lists the ids of the placed
// widgets of one GlanceAppWidget class, through its manifest receivers and AppWidgetManager.
package androidx.glance.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.GlanceId
import glancewidget.GlanceContentWidget

class GlanceAppWidgetManager(private val context: Context) {
    /**
     * Runs without suspending, unlike Glance's getGlanceIds, and builds each manifest receiver to
     * match its widget class.
     */
    fun getGlanceIds(cls: Class<out GlanceContentWidget>): List<GlanceId> {
        val manager = AppWidgetManager.getInstance(context)
        return GlanceAppWidgetReceiver.receivers(context)
            .filter {
                val receiver = Class.forName(it.className).getDeclaredConstructor().newInstance() as GlanceAppWidgetReceiver
                receiver.glanceAppWidget.javaClass == cls
            }
            .flatMap { component -> manager.getAppWidgetIds(component).map { AppWidgetId(it) } }
    }
}
