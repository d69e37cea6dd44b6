package app.ui.tasks

import helpers.UiHelpers
import callbacks.EmptyCallback
import app.item.FolderItemData
import app.item.GoalItemData
import app.item.RecurringTaskItemData
import app.item.ProjectItemData
import app.item.DayItemData
import app.item.TaskItemData
import app.widget.HomeWidgetStyle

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
     * indexArg must be a Number that is a valid index into items, and composerArg must be a t.k_2.
     * A wrong type throws ClassCastException and a bad index throws IndexOutOfBoundsException.
     */
    override fun invoke(itemScope: Any, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val index = (indexArg as Number).toInt()
        val composer = composerArg as t.k_2
        (changedArg as Number).toInt()
        // The branches are tested top to bottom, so an object matching two listed types always
        // takes the earlier branch.
        when (val item = items[index]) {
            is TaskItemData -> {
                composer.K(193085602)
                // This is true only for the final entry: with 5 items, only index 4 gives true.
                // The flag is passed straight into the row call.
                val isLast = items.size - 1 == index
                composer.K(283329361)
                // Using `or` instead of `||` means both f calls always run, even when the first
                // returns true. The stored callback is rebuilt when either check reports a change.
                val clickChanged = composer.f(onTaskClick) or composer.f(item)
                var rememberedValue = composer.B()
                // A new value is built only when a check reports a change or B() returns the
                // t.i_2.a marker. Otherwise the instance from an earlier pass is reused unchanged.
                if (clickChanged || rememberedValue === t.i_2.a) {
                    // The number tags the entry kind. For ItemClick the tags are 1 task, 2 project, 3
                    // folder, 4 recurring task and 5 goal. For ItemStatusClick they are 1 task, 2 recurring
                    // task and 3 goal.
                    rememberedValue = ItemClick(onTaskClick, 1, item)
                    composer.T(rememberedValue)
                }
                val taskClick = rememberedValue as () -> Any?
                // Every K(...) is closed by one m(false). This branch opens two and closes the
                // inner one here and the outer one after the row call.
                composer.m(false)
                composer.K(283333455)
                val statusChanged = composer.f(onTaskClick) or composer.f(item)
                var rememberedValue2 = composer.B()
                if (statusChanged || rememberedValue2 === t.i_2.a) {
                    rememberedValue2 = ItemStatusClick(onTaskClick, 1, item)
                    composer.T(rememberedValue2)
                }
                val taskStatus = rememberedValue2 as (Any?) -> Any?
                composer.m(false)
                TaskItemData.Companion
                UiHelpers.taskCard(style, item, isLast, taskClick, taskStatus, composer, 64)
                composer.m(false)
            }
            is DayItemData -> {
                composer.K(194079059)
                composer.K(283359984)
                // No handler takes part here. The EmptyCallback value depends only on the item, so
                // f(null) is checked alongside f(item).
                val clickChanged = composer.f(null) or composer.f(item)
                var rememberedValue3 = composer.B()
                if (clickChanged || rememberedValue3 === t.i_2.a) {
                    rememberedValue3 = EmptyCallback(item)
                    composer.T(rememberedValue3)
                }
                val dayClick = rememberedValue3 as () -> Any?
                composer.m(false)
                UiHelpers.dayCard(style, item, dayClick, composer, 0)
                composer.m(false)
            }
            is ProjectItemData -> {
                composer.K(194385990)
                val isLast = items.size - 1 == index
                composer.K(283372148)
                val clickChanged = composer.f(onProjectClick) or composer.f(item)
                var rememberedValue4 = composer.B()
                if (clickChanged || rememberedValue4 === t.i_2.a) {
                    rememberedValue4 = ItemClick(onProjectClick, 2, item)
                    composer.T(rememberedValue4)
                }
                val projectClick = rememberedValue4 as () -> Any?
                composer.m(false)
                ProjectItemData.Companion
                UiHelpers.projectCard(style, item, isLast, projectClick, composer, 64)
                composer.m(false)
            }
            is FolderItemData -> {
                composer.K(194765833)
                val isLast = items.size - 1 == index
                composer.K(283384339)
                val clickChanged = composer.f(onFolderClick) or composer.f(item)
                var rememberedValue5 = composer.B()
                if (clickChanged || rememberedValue5 === t.i_2.a) {
                    rememberedValue5 = ItemClick(onFolderClick, 3, item)
                    composer.T(rememberedValue5)
                }
                val folderClick = rememberedValue5 as () -> Any?
                composer.m(false)
                FolderItemData.Companion
                UiHelpers.folderCard(style, item, isLast, folderClick, composer, 64)
                composer.m(false)
            }
            is RecurringTaskItemData -> {
                composer.K(195170910)
                val isLast = items.size - 1 == index
                composer.K(283397178)
                val clickChanged = composer.f(onRecurringTaskClick) or composer.f(item)
                var rememberedValue6 = composer.B()
                if (clickChanged || rememberedValue6 === t.i_2.a) {
                    rememberedValue6 = ItemClick(onRecurringTaskClick, 4, item)
                    composer.T(rememberedValue6)
                }
                val recurringTaskClick = rememberedValue6 as () -> Any?
                composer.m(false)
                composer.K(283401560)
                // Recurring task and goal rows remember a second callback built from the same
                // handler. It is rebuilt on its own check, independently of the click value above.
                val handlerChanged = composer.f(onRecurringTaskClick)
                val statusChanged = composer.f(item) or handlerChanged
                var rememberedValue7 = composer.B()
                if (statusChanged || rememberedValue7 === t.i_2.a) {
                    rememberedValue7 = ItemStatusClick(onRecurringTaskClick, 2, item)
                    composer.T(rememberedValue7)
                }
                val recurringTaskStatus = rememberedValue7 as (Any?) -> Any?
                composer.m(false)
                RecurringTaskItemData.Companion
                UiHelpers.recurringTaskCard(style, item, isLast, recurringTaskClick, recurringTaskStatus, composer, 64)
                composer.m(false)
            }
            is GoalItemData -> {
                composer.K(196222306)
                val isLast = items.size - 1 == index
                composer.K(283430545)
                val clickChanged = composer.f(onGoalClick) or composer.f(item)
                var rememberedValue8 = composer.B()
                if (clickChanged || rememberedValue8 === t.i_2.a) {
                    rememberedValue8 = ItemClick(onGoalClick, 5, item)
                    composer.T(rememberedValue8)
                }
                val goalClick = rememberedValue8 as () -> Any?
                composer.m(false)
                composer.K(283434639)
                val handlerChanged = composer.f(onGoalClick)
                val statusChanged = composer.f(item) or handlerChanged
                var rememberedValue9 = composer.B()
                if (statusChanged || rememberedValue9 === t.i_2.a) {
                    rememberedValue9 = ItemStatusClick(onGoalClick, 3, item)
                    composer.T(rememberedValue9)
                }
                val goalStatus = rememberedValue9 as (Any?) -> Any?
                composer.m(false)
                GoalItemData.Companion
                UiHelpers.goalCard(style, item, isLast, goalClick, goalStatus, composer, 64)
                composer.m(false)
            }
            else -> {
                // Any entry of another type gets this fixed BoxLayout call, and no handler is
                // attached.
                composer.K(283456001)
                runtime.BoxLayout(null, null, ItemIconComposables.uncheckedLambda, composer, 384, 3)
                composer.m(false)
            }
        }
        return Unit
    }
}
