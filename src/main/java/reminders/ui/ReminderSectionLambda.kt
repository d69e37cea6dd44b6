/*
 * Builds the outer clickable card for a goal (caseIndex 0), a recurring task (1) or a task (any
 * other value). Each branch remembers a wrapper around callback as its click action, makes a
 * padded row clickable with it, and fills the row with ReminderRowLambda case 2, 4 or 5, which
 * draws the status checkbox and the text body. A divider in the style's disable colour follows
 * every card. onClickWrapped passes through unchanged as the checkbox handler, while callback
 * drives the click on the whole card.
 */
package reminders.ui

import androidx.glance.GlanceModifier
import com.ixbeza.uptodo.R
import app.ui.tasks.CallbackWrapper
import decor.DecorUi
import helpers.UiHelpers
import layout.ColumnArea
import app.item.GoalItemData
import app.item.RecurringTaskItemData
import app.item.TaskItem
import app.item.TaskItemData
import runtime.UiComposer
import runtime.clickable
import runtime.rememberComposableLambda
import shared.AppHelpers
import app.widget.HomeWidgetStyle

/**
 * Clickable card for a goal, recurring task or task, chosen by [caseIndex].
 */
class ReminderSectionLambda(
    val callback: Function0<*>,
    val theme: HomeWidgetStyle,
    val item: TaskItem,
    val onClickWrapped: Function1<*, *>,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The first argument must be a ColumnArea in every branch, and item must match the branch's
     * data type or the casts throw ClassCastException; for example, caseIndex 1 with a
     * TaskItemData item fails at the RecurringTaskItemData cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val column = p1 as ColumnArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                val modifier: GlanceModifier = UiHelpers.padding(GlanceModifier, 0.0f, 0.0f, 12f, 0.0f, 11)
                // The group scopes the remembered wrapper, and each branch uses its own key, so
                // one branch does not pick up another branch's wrapper.
                composer.startGroup(990209426)
                val onClick = callback
                val changed = composer.changed(onClick)
                var remembered = composer.rememberedValue()
                // Reuse the remembered click handler unless the callback changed
                if (changed || remembered === UiComposer.Empty) {
                    // On first composition rememberedValue returns Empty, so this path always runs
                    // before the value is read back as Function0.
                    remembered = CallbackWrapper(5, onClick)
                    composer.updateRememberedValue(remembered)
                }
                val clickAction = remembered as Function0<*>
                composer.endGroup(false)
                val style = theme
                AppHelpers.row(
                    clickable(modifier, R.drawable.no_ripple_effect, clickAction, composer), 0, 0,
                    rememberComposableLambda(1528570296, ReminderRowLambda(item as GoalItemData, onClickWrapped, style, 2), composer),
                    composer, 3072, 6
                )
                // Drawn after the row inside the same column, so the divider comes under the card.
                DecorUi.divider(UiHelpers.color(style.disableColorHex), 0.0f, composer, 0, 2)
                return Unit
            }
            1 -> {
                val column = p1 as ColumnArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                val modifier: GlanceModifier = UiHelpers.padding(GlanceModifier, 0.0f, 0.0f, 12f, 0.0f, 11)
                composer.startGroup(1619482155)
                val onClick = callback
                val changed = composer.changed(onClick)
                var remembered = composer.rememberedValue()
                if (changed || remembered === UiComposer.Empty) {
                    remembered = CallbackWrapper(7, onClick)
                    composer.updateRememberedValue(remembered)
                }
                val clickAction = remembered as Function0<*>
                composer.endGroup(false)
                val style = theme
                // Same steps as the goal branch, with a different wrapper tag and
                // ReminderRowLambda case 4.
                AppHelpers.row(
                    clickable(modifier, R.drawable.no_ripple_effect, clickAction, composer), 0, 0,
                    rememberComposableLambda(162778713, ReminderRowLambda(item as RecurringTaskItemData, onClickWrapped, style, 4), composer),
                    composer, 3072, 6
                )
                DecorUi.divider(UiHelpers.color(style.disableColorHex), 0.0f, composer, 0, 2)
                return Unit
            }
            else -> {
                val column = p1 as ColumnArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                val modifier: GlanceModifier = UiHelpers.padding(GlanceModifier, 0.0f, 0.0f, 12f, 0.0f, 11)
                composer.startGroup(-2041259388)
                val onClick = callback
                val changed = composer.changed(onClick)
                var remembered = composer.rememberedValue()
                if (changed || remembered === UiComposer.Empty) {
                    remembered = CallbackWrapper(8, onClick)
                    composer.updateRememberedValue(remembered)
                }
                val clickAction = remembered as Function0<*>
                composer.endGroup(false)
                val style = theme
                // Task branch: ReminderRowLambda case 5 chooses between the recurring icon and the
                // checkbox from the task itself.
                AppHelpers.row(
                    clickable(modifier, R.drawable.no_ripple_effect, clickAction, composer), 0, 0,
                    rememberComposableLambda(-440263994, ReminderRowLambda(item as TaskItemData, onClickWrapped, style, 5), composer),
                    composer, 3072, 6
                )
                DecorUi.divider(UiHelpers.color(style.disableColorHex), 0.0f, composer, 0, 2)
                return Unit
            }
        }
    }
}
