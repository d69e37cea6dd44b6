/*
 * Builds the inner content of item cards for six item kinds, chosen by caseIndex. Cases 0, 1 and 3
 * come from the second constructor: item holds a Function0 click handler and callback holds day,
 * folder or project data, and each branch draws a clickable container followed by a divider. Cases
 * 2, 4 and the default come from the first constructor: item holds goal, recurring task or task
 * data and callback holds the Function1 given to the status checkbox. Those branches draw the
 * checkbox, or an icon, and then a column from the matching body class; ReminderSectionLambda
 * builds cases 2, 4 and 5.
 */
package reminders.ui

import androidx.glance.GlanceModifier
import androidx.glance.layout.PaddingModifier
import com.ixbeza.uptodo.R
import app.ui.tasks.CallbackWrapper
import app.ui.tasks.ItemRowContent
import app.ui.tasks.TaskStatusIcon
import content.ContentUi
import decor.DecorUi
import helpers.UiHelpers
import layout.ColumnArea
import layout.RowArea
import app.item.DayItemData as BasicItemData
import app.item.FolderItemData
import app.item.GoalItemData
import app.item.ItemData as ListItem
import app.item.ProjectItemData
import app.item.RecurringTaskItemData
import app.item.TaskItem
import app.item.TaskItemData
import runtime.UiComposer
import runtime.clickable
import runtime.rememberComposableLambda
import shared.AppHelpers
import app.widget.HomeWidgetStyle
import widgets.WidgetUi

/**
 * Composable content for a clickable item card or its header row, chosen by [caseIndex].
 */
class ReminderRowLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke; every value not matched by 0 to 4 reaches the task branch.
     */
    val caseIndex: Int
    /**
     * Holds data or a Function0 depending on the constructor; each branch casts it to what its
     * constructor stored, so pairing a caseIndex with the other constructor throws
     * ClassCastException.
     */
    val item: Any
    /**
     * Holds either the Function1 status handler or item data, the mirror of item.
     */
    val callback: Any
    val theme: HomeWidgetStyle

    /**
     * Used for branches 2, 4 and 5, where item is the data and callback is handed to
     * statusCheckbox.
     */
    constructor(item: TaskItem, callback: Function1<*, *>, theme: HomeWidgetStyle, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.item = item
        this.callback = callback
        this.theme = theme
    }

    /**
     * Used for branches 0, 1 and 3; the parameter named item is the click handler and the one
     * named callback is the item data, and the fields keep those roles.
     */
    constructor(item: Function0<*>, theme: HomeWidgetStyle, callback: ListItem, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.item = item
        this.theme = theme
        this.callback = callback
    }

    /**
     * Every branch returns Unit; the first argument must be a ColumnArea for cases 0, 1 and 3 and
     * a RowArea for the rest.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val column = p1 as ColumnArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                val vertical = 8f
                val horizontal = 16f
                // The horizontal 16 goes to the first and third dp arguments and the vertical 8 to
                // the second and fourth.
                val modifier: GlanceModifier = WidgetUi.paddingOf(
                    PaddingModifier(
                        UiHelpers.dp(horizontal), UiHelpers.dp(vertical),
                        UiHelpers.dp(horizontal), UiHelpers.dp(vertical)
                    )
                )
                // startGroup and endGroup bracket the remembered click handler so the slot read by
                // rememberedValue belongs to this group; the two calls must stay paired.
                composer.startGroup(1585338757)
                val onClick = item as Function0<*>
                val changed = composer.changed(onClick)
                var remembered = composer.rememberedValue()
                // Reuse the remembered click handler unless the callback changed
                if (changed || remembered === UiComposer.Empty) {
                    // Treating the Empty sentinel like a change means a wrapper is always stored
                    // before the cast to Function0 below.
                    remembered = CallbackWrapper(3, onClick)
                    composer.updateRememberedValue(remembered)
                }
                val clickAction = remembered as Function0<*>
                composer.endGroup(false)
                val style = theme
                // The card column is clickable with the no-ripple drawable, and its content comes
                // from ItemRowContent built from the BasicItemData in callback.
                ContentUi.column(
                    clickable(modifier, R.drawable.no_ripple_effect, clickAction, composer), 0,
                    rememberComposableLambda(477455836, ItemRowContent(callback as BasicItemData, style, 2), composer),
                    composer, 3072, 6
                )
                // The divider comes after the card, so every card is followed by a separator in
                // the style's disable colour.
                DecorUi.divider(UiHelpers.color(style.disableColorHex), 0.0f, composer, 0, 2)
                return Unit
            }
            1 -> {
                val column = p1 as ColumnArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                val modifier: GlanceModifier = UiHelpers.padding(GlanceModifier, 0.0f, 0.0f, 12f, 0.0f, 11)
                // Same remember pattern as case 0 under its own group key; only the wrapper's
                // first argument differs.
                composer.startGroup(-1629404723)
                val onClick = item as Function0<*>
                val changed = composer.changed(onClick)
                var remembered = composer.rememberedValue()
                if (changed || remembered === UiComposer.Empty) {
                    remembered = CallbackWrapper(4, onClick)
                    composer.updateRememberedValue(remembered)
                }
                val clickAction = remembered as Function0<*>
                composer.endGroup(false)
                val style = theme
                // The folder card uses a row rather than a column, with ReminderActionsLambda case
                // 2 drawing the badge and text column inside it.
                AppHelpers.row(
                    clickable(modifier, R.drawable.no_ripple_effect, clickAction, composer), 0, 0,
                    rememberComposableLambda(1080855242, ReminderActionsLambda(callback as FolderItemData, style, 2), composer),
                    composer, 3072, 6
                )
                DecorUi.divider(UiHelpers.color(style.disableColorHex), 0.0f, composer, 0, 2)
                return Unit
            }
            2 -> {
                val row = p1 as RowArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                val goal = item as GoalItemData
                // The checkbox takes the goal's status and state colour plus callback, which must
                // be the Function1 from the first constructor.
                WidgetUi.statusCheckbox(goal.status(), UiHelpers.color(goal.stateColorHex), callback as Function1<*, *>, composer, 0)
                val vertical = 8f
                ContentUi.column(
                    UiHelpers.padding(GlanceModifier, 0.0f, vertical, 0.0f, vertical, 5), 0,
                    rememberComposableLambda(2005510914, ReminderHeaderLambda(goal, theme, 1), composer),
                    composer, 3072, 6
                )
                return Unit
            }
            3 -> {
                val column = p1 as ColumnArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                // Project card: the same padding call and remember pattern as the folder card,
                // with ReminderTitleLambda case 2 as its content.
                val modifier: GlanceModifier = UiHelpers.padding(GlanceModifier, 0.0f, 0.0f, 12f, 0.0f, 11)
                composer.startGroup(452849794)
                val onClick = item as Function0<*>
                val changed = composer.changed(onClick)
                var remembered = composer.rememberedValue()
                if (changed || remembered === UiComposer.Empty) {
                    remembered = CallbackWrapper(6, onClick)
                    composer.updateRememberedValue(remembered)
                }
                val clickAction = remembered as Function0<*>
                composer.endGroup(false)
                val style = theme
                AppHelpers.row(
                    clickable(modifier, R.drawable.no_ripple_effect, clickAction, composer), 0, 0,
                    rememberComposableLambda(-247123069, ReminderTitleLambda(callback as ProjectItemData, style, 2), composer),
                    composer, 3072, 6
                )
                DecorUi.divider(UiHelpers.color(style.disableColorHex), 0.0f, composer, 0, 2)
                return Unit
            }
            4 -> {
                val row = p1 as RowArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                val recurringTask = item as RecurringTaskItemData
                // Mirrors the goal branch, but the column content comes from ReminderInfoLambda
                // case 1.
                WidgetUi.statusCheckbox(recurringTask.status(), UiHelpers.color(recurringTask.stateColorHex), callback as Function1<*, *>, composer, 0)
                val vertical = 8f
                ContentUi.column(
                    UiHelpers.padding(GlanceModifier, 0.0f, vertical, 0.0f, vertical, 5), 0,
                    rememberComposableLambda(176473807, ReminderInfoLambda(recurringTask, theme, 1), composer),
                    composer, 3072, 6
                )
                return Unit
            }
            else -> {
                val row = p1 as RowArea
                val composer = p2 as UiComposer
                (p3 as Number).toInt()
                // Reached for caseIndex 5 and any other value not matched above.
                val task = item as TaskItemData
                // A recurring daily task shows the recurring icon instead of the checkbox. In that case
                // the status callback is not used.
                val showsStatusIcon = task.isRecurringDailyTask
                val style = theme
                if (showsStatusIcon) {
                    // The two branches use distinct group keys, so slots from one branch are not
                    // reused by the other when isRecurringDailyTask changes.
                    composer.startGroup(1924753806)
                    val vertical = 9f
                    val horizontal = 12f
                    // The icon box uses horizontal 12 and vertical 9, the same pair the badge
                    // boxes pass to paddingSymmetric.
                    DecorUi.paddedBox(
                        PaddingModifier(
                            UiHelpers.dp(horizontal), UiHelpers.dp(vertical),
                            UiHelpers.dp(horizontal), UiHelpers.dp(vertical)
                        ), null,
                        rememberComposableLambda(1760102701, TaskStatusIcon(style, 1), composer),
                        composer, 384, 2
                    )
                    composer.endGroup(false)
                } else {
                    composer.startGroup(1925306970)
                    WidgetUi.statusCheckbox(task.status(), UiHelpers.color(task.stateColorHex), callback as Function1<*, *>, composer, 0)
                    composer.endGroup(false)
                }
                val vertical = 8f
                // Drawn after either group has closed, so the text column is shared by both
                // branches.
                ContentUi.column(
                    UiHelpers.padding(GlanceModifier, 0.0f, vertical, 0.0f, vertical, 5), 0,
                    rememberComposableLambda(36676624, ReminderFooterLambda(task, style, 1), composer),
                    composer, 3072, 6
                )
                return Unit
            }
        }
    }
}
