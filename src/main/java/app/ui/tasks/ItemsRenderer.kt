package app.ui.tasks

import app.item.DayItemData
import app.item.FolderItemData
import app.item.GoalItemData
import app.item.ProjectItemData
import app.item.RecurringTaskItemData
import app.item.TaskItemData
import app.widget.HomeWidgetStyle
import callbacks.EmptyCallback
import helpers.UiHelpers
import runtime.UiComposer

/**
 * Renders the entry at a given position by its runtime type. Each branch passes the shared
 * style and the entry to its own row call, and any other type gets one fixed fallback call.
 */
class ItemsRenderer(
    val items: List<Any>,
    val style: HomeWidgetStyle,
    val onTaskClick: (Any?) -> Any?,
    val onProjectClick: (Any?) -> Any?,
    val onFolderClick: (Any?) -> Any?,
    val onRecurringTaskClick: (Any?) -> Any?,
    val onGoalClick: (Any?) -> Any?
) : (Any, Any?, Any?, Any?) -> Any? {
    /**
     * indexArg must be a Number that is a valid index into items, and composerArg must be a UiComposer.
     * A wrong type throws ClassCastException and a bad index throws IndexOutOfBoundsException.
     */
    override fun invoke(itemScope: Any, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val index = (indexArg as Number).toInt()
        val composer = composerArg as UiComposer
        (changedArg as Number).toInt()
        // The branches are tested top to bottom, so an object matching two listed types always
        // takes the earlier branch.
        when (val item = items[index]) {
            is TaskItemData -> {
                composer.startGroup(193085602)
                // This is true only for the final entry: with 5 items, only index 4 gives true.
                // The flag is passed straight into the row call.
                val isLast = items.size - 1 == index
                composer.startGroup(283329361)
                // Using `or` instead of `||` means both f calls always run, even when the first
                // returns true. The stored callback is rebuilt when either check reports a change.
                val clickChanged = composer.changed(onTaskClick) or composer.changed(item)
                var rememberedValue = composer.rememberedValue()
                // A new value is built only when a check reports a change or rememberedValue() returns the
                // UiComposer.Empty marker. Otherwise the instance from an earlier pass is reused unchanged.
                if (clickChanged || rememberedValue === UiComposer.Empty) {
                    // The number tags the entry kind. For ItemClick the tags are 1 task, 2 project, 3
                    // folder, 4 recurring task and 5 goal. For ItemStatusClick they are 1 task, 2 recurring
                    // task and 3 goal.
                    rememberedValue = ItemClick(onTaskClick, 1, item)
                    composer.updateRememberedValue(rememberedValue)
                }
                val taskClick = rememberedValue as () -> Any?
                // Every startGroup(...) is closed by one endGroup(false). This branch opens two and closes the
                // inner one here and the outer one after the row call.
                composer.endGroup(false)
                composer.startGroup(283333455)
                val statusChanged = composer.changed(onTaskClick) or composer.changed(item)
                var rememberedValue2 = composer.rememberedValue()
                if (statusChanged || rememberedValue2 === UiComposer.Empty) {
                    rememberedValue2 = ItemStatusClick(onTaskClick, 1, item)
                    composer.updateRememberedValue(rememberedValue2)
                }
                val taskStatus = rememberedValue2 as (Any?) -> Any?
                composer.endGroup(false)
                TaskItemData.Companion
                UiHelpers.taskCard(style, item, isLast, taskClick, taskStatus, composer, 64)
                composer.endGroup(false)
            }
            is DayItemData -> {
                composer.startGroup(194079059)
                composer.startGroup(283359984)
                // No handler takes part here. The EmptyCallback value depends only on the item, so
                // changed(null) is checked alongside changed(item).
                val clickChanged = composer.changed(null) or composer.changed(item)
                var rememberedValue3 = composer.rememberedValue()
                if (clickChanged || rememberedValue3 === UiComposer.Empty) {
                    rememberedValue3 = EmptyCallback(item)
                    composer.updateRememberedValue(rememberedValue3)
                }
                val dayClick = rememberedValue3 as () -> Any?
                composer.endGroup(false)
                UiHelpers.dayCard(style, item, dayClick, composer, 0)
                composer.endGroup(false)
            }
            is ProjectItemData -> {
                composer.startGroup(194385990)
                val isLast = items.size - 1 == index
                composer.startGroup(283372148)
                val clickChanged = composer.changed(onProjectClick) or composer.changed(item)
                var rememberedValue4 = composer.rememberedValue()
                if (clickChanged || rememberedValue4 === UiComposer.Empty) {
                    rememberedValue4 = ItemClick(onProjectClick, 2, item)
                    composer.updateRememberedValue(rememberedValue4)
                }
                val projectClick = rememberedValue4 as () -> Any?
                composer.endGroup(false)
                ProjectItemData.Companion
                UiHelpers.projectCard(style, item, isLast, projectClick, composer, 64)
                composer.endGroup(false)
            }
            is FolderItemData -> {
                composer.startGroup(194765833)
                val isLast = items.size - 1 == index
                composer.startGroup(283384339)
                val clickChanged = composer.changed(onFolderClick) or composer.changed(item)
                var rememberedValue5 = composer.rememberedValue()
                if (clickChanged || rememberedValue5 === UiComposer.Empty) {
                    rememberedValue5 = ItemClick(onFolderClick, 3, item)
                    composer.updateRememberedValue(rememberedValue5)
                }
                val folderClick = rememberedValue5 as () -> Any?
                composer.endGroup(false)
                FolderItemData.Companion
                UiHelpers.folderCard(style, item, isLast, folderClick, composer, 64)
                composer.endGroup(false)
            }
            is RecurringTaskItemData -> {
                composer.startGroup(195170910)
                val isLast = items.size - 1 == index
                composer.startGroup(283397178)
                val clickChanged = composer.changed(onRecurringTaskClick) or composer.changed(item)
                var rememberedValue6 = composer.rememberedValue()
                if (clickChanged || rememberedValue6 === UiComposer.Empty) {
                    rememberedValue6 = ItemClick(onRecurringTaskClick, 4, item)
                    composer.updateRememberedValue(rememberedValue6)
                }
                val recurringTaskClick = rememberedValue6 as () -> Any?
                composer.endGroup(false)
                composer.startGroup(283401560)
                // Recurring task and goal rows remember a second callback built from the same
                // handler. It is rebuilt on its own check, independently of the click value above.
                val handlerChanged = composer.changed(onRecurringTaskClick)
                val statusChanged = composer.changed(item) or handlerChanged
                var rememberedValue7 = composer.rememberedValue()
                if (statusChanged || rememberedValue7 === UiComposer.Empty) {
                    rememberedValue7 = ItemStatusClick(onRecurringTaskClick, 2, item)
                    composer.updateRememberedValue(rememberedValue7)
                }
                val recurringTaskStatus = rememberedValue7 as (Any?) -> Any?
                composer.endGroup(false)
                RecurringTaskItemData.Companion
                UiHelpers.recurringTaskCard(style, item, isLast, recurringTaskClick, recurringTaskStatus, composer, 64)
                composer.endGroup(false)
            }
            is GoalItemData -> {
                composer.startGroup(196222306)
                val isLast = items.size - 1 == index
                composer.startGroup(283430545)
                val clickChanged = composer.changed(onGoalClick) or composer.changed(item)
                var rememberedValue8 = composer.rememberedValue()
                if (clickChanged || rememberedValue8 === UiComposer.Empty) {
                    rememberedValue8 = ItemClick(onGoalClick, 5, item)
                    composer.updateRememberedValue(rememberedValue8)
                }
                val goalClick = rememberedValue8 as () -> Any?
                composer.endGroup(false)
                composer.startGroup(283434639)
                val handlerChanged = composer.changed(onGoalClick)
                val statusChanged = composer.changed(item) or handlerChanged
                var rememberedValue9 = composer.rememberedValue()
                if (statusChanged || rememberedValue9 === UiComposer.Empty) {
                    rememberedValue9 = ItemStatusClick(onGoalClick, 3, item)
                    composer.updateRememberedValue(rememberedValue9)
                }
                val goalStatus = rememberedValue9 as (Any?) -> Any?
                composer.endGroup(false)
                GoalItemData.Companion
                UiHelpers.goalCard(style, item, isLast, goalClick, goalStatus, composer, 64)
                composer.endGroup(false)
            }
            else -> {
                // Any entry of another type gets this fixed BoxLayout call, and no handler is
                // attached.
                composer.startGroup(283456001)
                runtime.BoxLayout(null, null, ItemIconComposables.uncheckedLambda, composer, 384, 3)
                composer.endGroup(false)
            }
        }
        return Unit
    }
}
