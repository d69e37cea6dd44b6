/*
 * Builds the home-screen content for one location widget inside a composer group. It looks up the
 * parent id stored for this widget, loads that parent's serialized data or falls back to the
 * inbox's data, and then applies either this widget's own style or the default style. Click
 * callbacks launch route intents, and a cache updater writes edited items back before it schedules
 * a widget refresh. Everything is handed to ItemChannelNames.taskScreen.
 */
package locationwidget

import android.content.Context
import android.util.Log
import androidx.glance.GlanceId
import app.item.FolderItemData
import app.item.GoalItemData
import app.item.ProjectItemData
import app.item.RecurringTaskItemData
import app.item.TaskItem
import app.item.TaskItemData
import app.widget.HomeWidgetStyle
import app.widget.LocationWidgetData
import com.ixbeza.uptodo.App
import com.ixbeza.uptodo.MainActivity
import glancewidget.GlanceContentWidget
import kotlinx.serialization.json.Json
import app.channels.ItemChannelNames
import app.screens.ScreenRoutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reminders.ui.ItemBadgeContent
import runtime.UiComposer
import runtime.rememberComposableLambda
import widgets.WidgetUpdateTask

class LocationWidget : GlanceContentWidget() {
    override fun provideGlance(
        context: Context,
        glanceId: GlanceId,
        appWidgetId: Int,
        composerParam: UiComposer
    ) {
        // This startGroup is matched by the endGroup call at the end of the method, so a return
        // added between the two would leave the group open.
        composerParam.startGroup(468152388)
        val application = context.applicationContext as App
        val styleRepository = application.homeWidgetStyleRepository
        val repository = styleRepository.repository

        // Keys are per widget: widget 42 reads "LocationWidgetParentIdKey_42".
        val parentIdKey = "LocationWidgetParentIdKey_${appWidgetId}"
        val parentId = repository.readString(parentIdKey)
        // Falls back to the inbox when no parent is stored or its data is missing
        val dataJson = (if (parentId != null) repository.readString("LocationWidgetParentDataKey_${parentId}") else null)
                    ?: repository.readString("LocationWidgetParentDataKey_${repository.readString(
                        "LocationWidgetInboxIdKey"
                    )}")
        // When neither string is stored, empty default data is shown. Malformed JSON makes
        // decodeFromString throw.
        val initialData = if (dataJson == null) LocationWidgetData() else Json.decodeFromString(LocationWidgetData.serializer(), dataJson)
        val widgetStyleJson = repository.readString("LocationWidgetStyleKey_${appWidgetId}")
        // The style comes from separate per-widget storage and replaces whatever style the decoded
        // item data held.
        if (widgetStyleJson == null) initialData.style = styleRepository.repositoryData.defaultHomeWidgetStyle
        else initialData.style = Json.decodeFromString(HomeWidgetStyle.serializer(), widgetStyleJson)
        Log.d("GlanceContent", "LocationWidget ${appWidgetId} build")

        val isAvailable = initialData.isAvailable
        val style = initialData.style

        // Passes the current location id and this widget's id as semicolon-terminated route
        // parameters.
        val selectWidgetLocation:()->Unit = {
            context.startActivity(
                ScreenRoutes.routeIntent(
                    context,
                    "/select_widget_location_screen?InitialLocationId=${initialData.id};WidgetId=${appWidgetId};"
                )
            )
        }
        // Every item opens by its id.
        val onTaskClick:(TaskItemData)->Unit = { openParentChildrenScreen(context, it.id) }
        val onProjectClick:(ProjectItemData)->Unit = { openParentChildrenScreen(context, it.id) }
        val onGoalClick:(GoalItemData)->Unit = { openParentChildrenScreen(context, it.id) }
        val onFolderClick:(FolderItemData)->Unit = { openParentChildrenScreen(context, it.id) }
        val onRecurringTaskClick:(RecurringTaskItemData)->Unit = { openParentChildrenScreen(context, it.id) }
        // Unlike contentClick, this route also carries the title, the type index and a vibration
        // flag of false. It launches even when the id is empty, because it skips the empty-key
        // check.
        val widgetAction:()->Unit = { context.startActivity(
            ScreenRoutes.routeIntent(
                context,
                "/parent_children_screen?InitialParentKey=${initialData.id};${MainActivity.ParentName}=${initialData.title};${MainActivity.ParentType}=${initialData.addTypeIndex};${MainActivity.TextIsVibrationOnKey}=${false};"
            )
        ) }
        val contentClick:()->Unit = { openParentChildrenScreen(context, initialData.id) }
        val widgetContent = rememberComposableLambda(-986794703, ItemBadgeContent(initialData, 2), composerParam)
        // Writes the changed item into the application cache first, then launches a
        // WidgetUpdateTask on the IO dispatcher.
        val cacheUpdater:(TaskItem)->Unit = { item : TaskItem ->
            application.registry.put(item.cacheKey(), item.cacheValue())
            CoroutineScope(Dispatchers.IO).launch(block = WidgetUpdateTask(context, null))
        }
        val itemDataList = initialData.itemDataList
        // All callbacks are passed by position, and several share the ()->Unit type, so swapping
        // two of them would still compile but would wire the wrong clicks.
        ItemChannelNames.taskScreen(
            application,
            isAvailable,
            style,
            initialData.title,
            initialData.progress,
            initialData.progressInfo,
            itemDataList,
            selectWidgetLocation,
            onTaskClick,
            onProjectClick,
            onGoalClick,
            onFolderClick,
            onRecurringTaskClick,
            widgetAction,
            contentClick,
            widgetContent,
            cacheUpdater,
            composerParam,
            0x200008,
            0x180000,
            0x200
        )
        composerParam.endGroup(false)
    }

    companion object {
        fun openParentChildrenScreen(context: Context, parentKey: String) {
            // An empty key launches nothing, so items without an id ignore clicks. For key "abc"
            // the route is "/parent_children_screen?InitialParentKey=abc;".
            if (parentKey.isEmpty()) return
            context.startActivity(
                ScreenRoutes.routeIntent(
                    context,
                    "/parent_children_screen?InitialParentKey=${parentKey};"
                )
            )
        }
    }
}
