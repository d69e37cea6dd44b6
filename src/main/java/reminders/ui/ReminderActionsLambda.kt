/*
 * Draws the body of a folder card as nested composable content, with caseIndex picking one of
 * three layers. The outer layer, reached by any value other than 0 or 1, places a padded badge box
 * from ItemBadgeContent and then a column that re-enters this class with caseIndex 1. That column
 * shows the folder's title, description and extras, then a full-width row that re-enters with
 * caseIndex 0 for the row's start and end parts. Every nested instance gets the same folder and
 * style, so one card reads from a single item and theme.
 */
package reminders.ui

import androidx.glance.GlanceModifier
import androidx.glance.layout.WidthModifier
import content.ContentUi
import decor.DecorUi
import helpers.UiHelpers
import layout.ColumnArea
import layout.RowArea
import app.item.FolderItemData
import runtime.FillMax
import runtime.UiComposer
import runtime.rememberComposableLambda
import shared.AppHelpers
import app.widget.HomeWidgetStyle

/**
 * Row and column content of a folder card, chosen by [caseIndex].
 */
class ReminderActionsLambda(
    val item: FolderItemData,
    val theme: HomeWidgetStyle,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The first argument must be a RowArea for caseIndex 0 and the outer layer and a ColumnArea
     * for caseIndex 1, followed by a UiComposer and a Number, or the casts throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val result = Unit
        val style = theme
        val folder = item
        when (caseIndex) {
            0 -> {
                val row = p1 as RowArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                FolderItemData.Companion
                AppHelpers.itemRowStart(folder, style, composer, 8)
                UiHelpers.itemRowEnd(folder, style, composer, 8)
                return result
            }
            1 -> {
                val column = p1 as ColumnArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                ContentUi.titleText(0, style, folder.name, composer)
                UiHelpers.description(folder.description, style, 0, composer, 0)
                FolderItemData.Companion
                UiHelpers.itemExtras(folder, style, composer, 8)
                // Unlike the task, goal and project bodies, no label chips are drawn before this
                // row.
                AppHelpers.row(
                    WidthModifier(FillMax), 0, 1,
                    rememberComposableLambda(1446591792, ReminderActionsLambda(folder, style, 0), composer),
                    composer, 3072, 0
                )
                return result
            }
            else -> {
                val row = p1 as RowArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                val modifierRoot = GlanceModifier
                DecorUi.paddedBox(
                    UiHelpers.paddingSymmetric(modifierRoot, 12f, 9f), null,
                    rememberComposableLambda(735880748, ItemBadgeContent(folder, 0), composer),
                    composer, 384, 2
                )
                val vertical = 8f
                ContentUi.column(
                    UiHelpers.padding(modifierRoot, 0.0f, vertical, 0.0f, vertical, 5), 0,
                    rememberComposableLambda(-1076475628, ReminderActionsLambda(folder, style, 1), composer),
                    composer, 3072, 6
                )
                return result
            }
        }
    }
}
