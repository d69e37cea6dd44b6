/*
 * Draws the body of a project card in three nested layers chosen by caseIndex. The outer layer,
 * reached by any value other than 0 or 1, places a padded badge box from ItemBadgeContent and then
 * a column that re-enters with caseIndex 1. That column shows the title, description, extras and
 * date chips, then a full-width row that re-enters with caseIndex 0 for the row's start and end
 * parts. It mirrors the folder body, which passes 0 instead of 1 to ItemBadgeContent and draws no
 * date chips.
 */
package reminders.ui

import androidx.glance.GlanceModifier
import androidx.glance.layout.WidthModifier
import content.ContentUi
import decor.DecorUi
import helpers.UiHelpers
import layout.ColumnArea
import layout.RowArea
import app.item.ProjectItemData
import runtime.FillMax
import runtime.UiComposer
import runtime.rememberComposableLambda
import shared.AppHelpers
import app.widget.HomeWidgetStyle
import widgets.WidgetUi

/**
 * Row and column content of a project card, chosen by [caseIndex].
 */
class ReminderTitleLambda(
    val item: ProjectItemData,
    val theme: HomeWidgetStyle,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Casts expect a RowArea for caseIndex 0 and the outer layer and a ColumnArea for 1, then a
     * UiComposer and a Number; other types throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val result = Unit
        val style = theme
        val project = item
        when (caseIndex) {
            0 -> {
                val row = p1 as RowArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                ProjectItemData.Companion
                AppHelpers.itemRowStart(project, style, composer, 8)
                UiHelpers.itemRowEnd(project, style, composer, 8)
                return result
            }
            1 -> {
                val column = p1 as ColumnArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                ContentUi.titleText(0, style, project.name, composer)
                UiHelpers.description(project.description, style, 0, composer, 0)
                ProjectItemData.Companion
                UiHelpers.itemExtras(project, style, composer, 8)
                WidgetUi.labelChips(0, style, project.dateInfo, composer)
                AppHelpers.row(
                    WidthModifier(FillMax), 0, 1,
                    rememberComposableLambda(-921591971, ReminderTitleLambda(project, style, 0), composer),
                    composer, 3072, 0
                )
                return result
            }
            else -> {
                val row = p1 as RowArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                val modifierRoot = GlanceModifier
                // The badge box is emitted before the text column, so it comes first in the row.
                DecorUi.paddedBox(
                    UiHelpers.paddingSymmetric(modifierRoot, 12f, 9f), null,
                    rememberComposableLambda(474465505, ItemBadgeContent(project, 1), composer),
                    composer, 384, 2
                )
                val vertical = 8f
                ContentUi.column(
                    UiHelpers.padding(modifierRoot, 0.0f, vertical, 0.0f, vertical, 5), 0,
                    rememberComposableLambda(599546105, ReminderTitleLambda(project, style, 1), composer),
                    composer, 3072, 6
                )
                return result
            }
        }
    }
}
