package app.ui.tasks

import androidx.glance.BackgroundModifier
import androidx.glance.GlanceModifier
import androidx.glance.action.ActionModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.PaddingModifier
import androidx.glance.unit.FixedColorProvider
import com.ixbeza.uptodo.App
import com.ixbeza.uptodo.R
import app.widget.HomeWidgetStyle
import helpers.UiHelpers
import runtime.Colors
import runtime.LazyColumn
import runtime.UiComposer
import runtime.action
import runtime.clickable
import runtime.rememberComposableLambda

/**
 * Card body that always starts with a header from title, amount and subtitle. It then shows one of
 * three bodies: an add control when isAvailable is set but items is empty, the item list when
 * items has entries, or a fixed clickable block when isAvailable is false.
 */
class TaskCardContent(
    val style: HomeWidgetStyle,
    val title: String,
    val amount: Double?,
    val subtitle: String?,
    val onClick: () -> Any?,
    val onAction: () -> Any?,
    val trailingContent: (Any?, Any?) -> Any?,
    val isAvailable: Boolean,
    val items: List<Any>,
    val onAdd: () -> Any?,
    val app: App,
    val onTaskClick: (Any?) -> Any?,
    val onProjectClick: (Any?) -> Any?,
    val onFolderClick: (Any?) -> Any?,
    val onRecurringTaskClick: (Any?) -> Any?,
    val onGoalClick: (Any?) -> Any?
) : (Any, Any?, Any?) -> Any? {
    override fun invoke(columnScope: Any, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as UiComposer
        (changedArg as Number).toInt()
        // The header is emitted before any branch, so it appears in all three layouts.
        UiHelpers.header(style, title, amount, subtitle, onClick, onAction, trailingContent, composer, 0)
        val alignment = Alignment.Center
        if (isAvailable) {
            composer.startGroup(790564171)
            // isAvailable and items are checked separately, so isAvailable true with an empty list
            // shows the add control rather than an empty list.
            if (items.isEmpty()) {
                composer.startGroup(790454710)
                val fillModifier = UiHelpers.fillMaxWidth(GlanceModifier)
                val background = FixedColorProvider(Colors.Transparent)
                val withBackground = fillModifier.then(BackgroundModifier(background))
                val paddingValues = UiHelpers.dp(12f)
                val block = withBackground.then(PaddingModifier(paddingValues, paddingValues, paddingValues, paddingValues))
                composer.startGroup(1133884376)
                // The CallbackWrapper(2, onAdd) wrapper is rebuilt only when onAdd changes or nothing is
                // stored yet.
                val changed = composer.changed(onAdd)
                var rememberedValue = composer.rememberedValue()
                if (changed || rememberedValue === UiComposer.Empty) {
                    rememberedValue = CallbackWrapper(2, onAdd)
                    composer.updateRememberedValue(rememberedValue)
                }
                val addAction = rememberedValue as () -> Any?
                composer.endGroup(false)
                runtime.BoxLayout(clickable(block, R.drawable.circle_ripple_effect, addAction, composer), alignment, ItemIconComposables.checkedLambda, composer, 384, 0)
                composer.endGroup(false)
            } else {
                composer.startGroup(790977153)
                val openHome = NavigationAction(app, 0)
                // The startInlineGroup(...) group closes on the line after the click modifier is built, so the
                // click action and its modifier are both built inside it.
                composer.startInlineGroup(64479992)
                val clickAction = action(openHome, composer)
                val clickModifier = ActionModifier(clickAction, R.drawable.no_ripple_effect)
                composer.endGroup(false)
                LazyColumn(clickModifier, TaskListContent(items, style, onTaskClick, onProjectClick, onFolderClick, onRecurringTaskClick, onGoalClick), composer, 0)
                composer.endGroup(false)
            }
            composer.endGroup(false)
        } else {
            composer.startGroup(796116240)
            val fillModifier = UiHelpers.fillMaxWidth(GlanceModifier)
            val background = FixedColorProvider(Colors.Transparent)
            val withBackground = fillModifier.then(BackgroundModifier(background))
            val paddingValues = UiHelpers.dp(12f)
            val block = withBackground.then(PaddingModifier(paddingValues, paddingValues, paddingValues, paddingValues))
            val clickableModifier = clickable(block, R.drawable.circle_ripple_effect, NavigationAction(app, 1), composer)
            val lockIcon = rememberComposableLambda(489048601, TaskStatusIcon(style, 0), composer)
            runtime.BoxLayout(clickableModifier, alignment, lockIcon, composer, 384, 0)
            composer.endGroup(false)
        }
        return Unit
    }
}
