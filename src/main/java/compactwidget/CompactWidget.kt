/*
 * Renders the Upcoming home-screen widget through the shared summaryScreen. provideGlance loads
 * the shared data JSON and the widget's own style JSON from the secondary store, falling back to
 * empty data and the default style. The receiver binds the widget to Android's app-widget
 * broadcasts.
 */
package compactwidget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import app.widget.HomeWidgetStyle
import app.widget.UpcomingWidgetData
import com.ixbeza.uptodo.App
import glancewidget.GlanceContentWidget
import glancewidget.StateKey
import kotlinx.serialization.json.Json
import listwidget.summaryScreen
import runtime.UiComposer

val STATE_KEY = StateKey<Int>("CompactWidgetStateKey")

/**
 * The Upcoming widget. Its data is stored once for every Compact widget, under
 * "CompactWidgetDataKey"; the style is per widget, under "CompactWidgetStyleKey_<appWidgetId>".
 */
class CompactWidget : GlanceContentWidget() {
    override fun provideGlance(context: Context, glanceId: GlanceId, appWidgetId: Int, composerParam: UiComposer) {
        val application = context.applicationContext as App
        val source = application.widgetStyleRepositorySecondary
        val value = source.repository.readString("CompactWidgetDataKey")
        // With no data saved yet, a default UpcomingWidgetData is used, so a newly placed widget
        // still draws.
        val data = if (value == null) UpcomingWidgetData() else Json.decodeFromString(UpcomingWidgetData.serializer(), value)
        val style = source.repository.readString("CompactWidgetStyleKey_$appWidgetId")
        // The per-widget style overwrites the decoded data's style, so any style inside the data
        // JSON is never shown.
        data.style = if (style == null) source.repositoryData.defaultHomeWidgetStyle
        else Json.decodeFromString(HomeWidgetStyle.serializer(), style)
        // Upcoming has no progress, so both progress arguments are null.
        summaryScreen(application, data.isAvailable, data.style, data.title, null, null, data.itemDataList, composerParam)
    }
}

class CompactWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget = CompactWidget()
}
