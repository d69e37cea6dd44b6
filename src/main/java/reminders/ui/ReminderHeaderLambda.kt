/*
 * Draws the text body of a goal card; ReminderRowLambda enters it with caseIndex 1. That branch
 * shows the title, description, extras and the goal's date chips in a column, then a full-width
 * row that calls back into this class with caseIndex 0 for the row's start and end parts. Unlike
 * the task body, no time detail sits between those two parts.
 */
package reminders.ui

import androidx.glance.layout.WidthModifier
import content.ContentUi
import helpers.UiHelpers
import layout.ColumnArea
import layout.RowArea
import app.item.GoalItemData
import runtime.FillMax
import runtime.UiComposer
import runtime.rememberComposableLambda
import shared.AppHelpers
import app.widget.HomeWidgetStyle
import widgets.WidgetUi

/**
 * Row and column content of a goal card, chosen by [caseIndex].
 */
class ReminderHeaderLambda(
    val item: GoalItemData,
    val theme: HomeWidgetStyle,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Casts follow the branch: RowArea for caseIndex 0 and ColumnArea for any other value, then a
     * UiComposer and a Number; other types throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val result = Unit
        val style = theme
        val goal = item
        when (caseIndex) {
            0 -> {
                val row = p1 as RowArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                GoalItemData.Companion
                AppHelpers.itemRowStart(goal, style, composer, 8)
                UiHelpers.itemRowEnd(goal, style, composer, 8)
                return result
            }
            else -> {
                val column = p1 as ColumnArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                ContentUi.titleText(0, style, goal.name, composer)
                UiHelpers.description(goal.description, style, 0, composer, 0)
                GoalItemData.Companion
                UiHelpers.itemExtras(goal, style, composer, 8)
                WidgetUi.labelChips(0, style, goal.dateInfo, composer)
                AppHelpers.row(
                    WidthModifier(FillMax), 0, 1,
                    rememberComposableLambda(2094870814, ReminderHeaderLambda(goal, style, 0), composer),
                    composer, 3072, 0
                )
                return result
            }
        }
    }
}
