/*
 * Draws the text body of a recurring task card; ReminderRowLambda enters it with caseIndex 1. The
 * column branch lists the title, description, interval line, extras and date chips, then nests a
 * full-width row that re-enters this class with caseIndex 0. That row places the time detail
 * between the start and end parts, as the plain task body does.
 */
package reminders.ui

import androidx.glance.layout.WidthModifier
import content.ContentUi
import helpers.UiHelpers
import layout.ColumnArea
import layout.RowArea
import app.item.RecurringTaskItemData
import runtime.FillMax
import runtime.UiComposer
import runtime.rememberComposableLambda
import shared.AppHelpers
import app.widget.HomeWidgetStyle
import widgets.WidgetUi

/**
 * Row and column content of a recurring task card, chosen by [caseIndex].
 */
class ReminderInfoLambda(
    val item: RecurringTaskItemData,
    val theme: HomeWidgetStyle,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Casts assume a RowArea for caseIndex 0 and a ColumnArea otherwise, then a UiComposer and a
     * Number; any other type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val result = Unit
        val style = theme
        val recurringTask = item
        when (caseIndex) {
            0 -> {
                val row = p1 as RowArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                RecurringTaskItemData.Companion
                AppHelpers.itemRowStart(recurringTask, style, composer, 8)
                AppHelpers.itemRowDetail(0, style, recurringTask.timeInfo, composer)
                UiHelpers.itemRowEnd(recurringTask, style, composer, 8)
                return result
            }
            else -> {
                val column = p1 as ColumnArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                ContentUi.titleText(0, style, recurringTask.name, composer)
                UiHelpers.description(recurringTask.description, style, 0, composer, 0)
                // The interval line is the only step that separates this body from the task body,
                // and it sits directly after the description.
                UiHelpers.intervalLine(0, style, recurringTask.intervalInfo, composer)
                RecurringTaskItemData.Companion
                UiHelpers.itemExtras(recurringTask, style, composer, 8)
                WidgetUi.labelChips(0, style, recurringTask.dateInfo, composer)
                AppHelpers.row(
                    WidthModifier(FillMax), 0, 1,
                    rememberComposableLambda(168447795, ReminderInfoLambda(recurringTask, style, 0), composer),
                    composer, 3072, 0
                )
                return result
            }
        }
    }
}
