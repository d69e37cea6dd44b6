// Stand-in for Glance's GlanceAppWidget: an update composes provideGlance into a fresh node tree
// and keeps it per widget id in WidgetTrees.
package glancewidget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.AppWidgetId
import runtime.UiComposer

abstract class GlanceContentWidget {
    abstract fun provideGlance(context: Context, glanceId: GlanceId, appWidgetId: Int, composerParam: UiComposer)

    /** Update: composes the widget [glanceId] afresh. */
    fun update(context: Context, glanceId: GlanceId) {
        // Synchronous here; Glance's suspend update turns the composition into RemoteViews for
        // AppWidgetManager.
        val appWidgetId = (glanceId as AppWidgetId).appWidgetId
        val composer = UiComposer(context, "${javaClass.simpleName} $appWidgetId")
        provideGlance(context, glanceId, appWidgetId, composer)
        WidgetTrees.trees[appWidgetId] = composer.root
    }
}
