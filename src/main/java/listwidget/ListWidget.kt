/*
 * Renders the Today widget and the screen that both list widgets share. provideGlance reads the
 * shared data JSON and this widget's style JSON from the primary store, falling back to empty data
 * and the default style. summaryScreen maps every callback either to opening the app home or to
 * opening an item's screen, and hands them to taskScreen.
 */
package listwidget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import app.channels.ItemChannelNames
import app.item.ItemData
import app.item.SubtaskSource
import app.screens.ScreenRoutes
import app.ui.tasks.TaskItemComposables
import app.widget.HomeWidgetStyle
import app.widget.TodayWidgetData
import com.ixbeza.uptodo.App
import glancewidget.GlanceContentWidget
import glancewidget.StateKey
import kotlinx.serialization.json.Json
import locationwidget.LocationWidget
import runtime.UiComposer

val STATE_KEY = StateKey<Int>("ListWidgetStateKey")

/**
 * The Today widget. Today's data is stored once for every List widget, under
 * "ListWidgetDataKey"; the style is per widget, under "ListWidgetStyleKey_<appWidgetId>".
 */
class ListWidget : GlanceContentWidget() {
    override fun provideGlance(context: Context, glanceId: GlanceId, appWidgetId: Int, composerParam: UiComposer) {
        val application = context.applicationContext as App
        val source = application.widgetStyleRepositoryPrimary
        val value = source.repository.readString("ListWidgetDataKey")
        // A widget placed before any data is saved draws from a default TodayWidgetData.
        val data = if (value == null) TodayWidgetData() else Json.decodeFromString(TodayWidgetData.serializer(), value)
        val style = source.repository.readString("ListWidgetStyleKey_$appWidgetId")
        // The per-widget style replaces whatever style the decoded data held.
        data.style = if (style == null) source.repositoryData.defaultHomeWidgetStyle
        else Json.decodeFromString(HomeWidgetStyle.serializer(), style)
        // Today, unlike Upcoming, passes its progress and progress text to the header.
        summaryScreen(application, data.isAvailable, data.style, data.title, data.progress, data.progressInfo, data.itemDataList, composerParam)
    }
}

class ListWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget = ListWidget()
}

/**
 * Draws a Today or Upcoming widget like the location widget. The title, its button and the empty
 * list open the app's home; an item opens its own screen.
 */
fun summaryScreen(
    app: App, isAvailable: Boolean, style: HomeWidgetStyle, title: String, progress: Double?, progressInfo: String?,
    items: List<ItemData>, composer: UiComposer,
) {
    // Starting from the App context works because homeIntent adds FLAG_ACTIVITY_NEW_TASK.
    val home: () -> Unit = { app.startActivity(ScreenRoutes.homeIntent(app)) }
    // Items must be SubtaskSource, or the unchecked cast in taskScreen's handler throws when
    // clicked.
    val open: (SubtaskSource) -> Unit = { LocationWidget.openParentChildrenScreen(app, it.id) }
    // open fills all five item-type slots; home fills onAdd and both header and footer actions.
    ItemChannelNames.taskScreen(
        app, isAvailable, style, title, progress, progressInfo, items, home, open, open, open, open, open,
        home, home, TaskItemComposables.lambda, null, composer, 0x200008, 0x180000, 0x200
    )
}
