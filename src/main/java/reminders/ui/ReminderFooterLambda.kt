/*
 * Draws the text body of a task card in two steps selected by caseIndex. Any value other than 0
 * fills a column with the title, description, extras and the date's label chips, then adds a
 * full-width row that re-enters this class with caseIndex 0. That row draws the start part, the
 * task's time detail and the end part, in that order, so the time sits between them.
 */
package reminders.ui

import androidx.glance.layout.WidthModifier
import content.ContentUi
import helpers.UiHelpers
import layout.ColumnArea
import layout.RowArea
import app.item.TaskItemData
import runtime.FillMax
import runtime.UiComposer
import runtime.rememberComposableLambda
import shared.AppHelpers
import app.widget.HomeWidgetStyle
import widgets.WidgetUi

/**
 * Row and column content of a task card, chosen by [caseIndex].
 */
class ReminderFooterLambda(
    val item: TaskItemData,
    val theme: HomeWidgetStyle,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Casts assume a RowArea for caseIndex 0 and a ColumnArea for any other value, then a
     * UiComposer and a Number; any other type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val result = Unit
        val style = theme
        val taskItem = item
        when (caseIndex) {
            0 -> {
                val row = p1 as RowArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                TaskItemData.Companion
                AppHelpers.itemRowStart(taskItem, style, composer, 8)
                AppHelpers.itemRowDetail(0, style, taskItem.timeInfo, composer)
                UiHelpers.itemRowEnd(taskItem, style, composer, 8)
                return result
            }
            else -> {
                val column = p1 as ColumnArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                ContentUi.titleText(0, style, taskItem.name, composer)
                UiHelpers.description(taskItem.description, style, 0, composer, 0)
                TaskItemData.Companion
                UiHelpers.itemExtras(taskItem, style, composer, 8)
                WidgetUi.labelChips(0, style, taskItem.dateInfo, composer)
                // The nested row is built last, so it comes after the chips in the column.
                AppHelpers.row(
                    WidthModifier(FillMax), 0, 1,
                    rememberComposableLambda(126036524, ReminderFooterLambda(taskItem, style, 0), composer),
                    composer, 3072, 0
                )
                return result
            }
        }
    }
}
