// Stand-in for Glance's GlanceAppWidgetReceiver: an AppWidgetProvider that composes its widget for
// every updated id. Its companion also plays the launcher placing a widget.
package androidx.glance.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import glancewidget.GlanceContentWidget

abstract class GlanceAppWidgetReceiver : AppWidgetProvider() {
    abstract val glanceAppWidget: GlanceContentWidget

    /**
     * Composes the updated ids bound to this receiver. The platform sends each receiver only its
     * own ids; Robolectric hands an APPWIDGET_UPDATE to every receiver whose filter matches.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val own = appWidgetManager.getAppWidgetIds(ComponentName(context, javaClass))
        // Updates run on the calling thread before onUpdate returns, whereas Glance's receiver
        // runs them asynchronously through goAsync.
        for (id in appWidgetIds) if (id in own) glanceAppWidget.update(context, AppWidgetId(id))
    }

    /**
     * receivers and place have no counterpart in Glance's GlanceAppWidgetReceiver.
     */
    companion object {
        /** The app's widget receivers of this kind, as declared in the manifest. */
        @JvmStatic
        fun receivers(context: Context): List<ComponentName> =
            context.packageManager.queryBroadcastReceivers(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName), 0
            ).map { ComponentName(context.packageName, it.activityInfo.name) }
                .filter { GlanceAppWidgetReceiver::class.java.isAssignableFrom(Class.forName(it.className)) }

        /**
         * Places a widget as a launcher does: binds a new id to the receiver named
         * "<name>WidgetReceiver" (e.g. "Location", "List", "Compact") and has it update the id,
         * so the widget's tree is there on return. Returns the new appWidgetId.
         */
        @JvmStatic
        fun place(context: Context, name: String): Int {
            val all = receivers(context)
            val component = all.first { it.className.substringAfterLast('.') == "${name}WidgetReceiver" }
            val manager = AppWidgetManager.getInstance(context)
            val id = 1 + (all.flatMap { manager.getAppWidgetIds(it).asList() }.maxOrNull() ?: 0)
            manager.bindAppWidgetIdIfAllowed(id, component)
            val receiver = Class.forName(component.className).getDeclaredConstructor().newInstance() as GlanceAppWidgetReceiver
            receiver.onUpdate(context, manager, intArrayOf(id))
            return id
        }
    }
}
