// Stand-in for Glance's GlanceAppWidgetManager (R8 name u0.W_2): `a` lists the ids of the placed
// widgets of one GlanceAppWidget class, through its manifest receivers and AppWidgetManager.
package u0

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import glancewidget.GlanceContentWidget

class W_2(private val context: Context) {
    fun a(cls: Class<out GlanceContentWidget>): List<GlanceId> {
        val manager = AppWidgetManager.getInstance(context)
        return GlanceAppWidgetReceiver.receivers(context)
            .filter {
                val receiver = Class.forName(it.className).getDeclaredConstructor().newInstance() as GlanceAppWidgetReceiver
                receiver.glanceAppWidget.javaClass == cls
            }
            .flatMap { component -> manager.getAppWidgetIds(component).map { AppWidgetId(it) } }
    }
}
