/*
 * Builds the widget's Glance pieces from a HomeWidgetStyle. Colours are ARGB hex Longs in the
 * style and pass through color into Compose's packed form before reaching a provider or modifier:
 * 0xFF336699 becomes 0xFF33669900000000, bits above 32 are masked off first, and toArgb shifts the
 * value back. Small row parts wrap a content class in a remembered lambda inside RowLayout. Each
 * item card is a full-width ColumnLayout around ReminderRowLambda for day, folder and project, or
 * ReminderSectionLambda for goal, recurring task and task, which also takes the status callback;
 * the trailing number picks the kind.
 */
package helpers

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.glance.BackgroundModifier
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.HeightModifier
import androidx.glance.layout.PaddingModifier
import androidx.glance.layout.WidthModifier
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import androidx.glance.unit.FixedColorProvider
import app.item.DayItemData
import app.item.FolderItemData
import app.item.GoalItemData
import app.item.ProjectItemData
import app.item.RecurringTaskItemData
import app.item.SubtaskSource
import app.item.TaskItemData
import app.ui.tasks.CallbackWrapper
import app.ui.tasks.DetailRowContent
import app.ui.tasks.HeaderRowContent
import app.ui.tasks.ItemRowContent
import app.ui.tasks.StateIconContent
import app.ui.tasks.SubtaskListContent
import app.ui.tasks.TaskItemComposables
import app.ui.tasks.TaskSectionContent
import app.widget.HomeWidgetStyle
import com.ixbeza.uptodo.R
import reminders.ui.ReminderRowLambda
import reminders.ui.ReminderSectionLambda
import runtime.BoxLayout
import runtime.ColumnLayout
import runtime.FillMax
import runtime.LabelText
import runtime.RowLayout
import runtime.UiComposer
import runtime.clickable
import runtime.getSp
import runtime.rememberComposableLambda
import runtime.size
import runtime.withPadding

/** Colours, sizes and paddings in dp, the parts of an item card and the card of each item type in the widget list. */
object UiHelpers {
    /**
     * Wraps a Float as Compose Dp with no conversion; the value is already in dp.
     */
    @JvmStatic
    fun dp(v: Float): Dp = Dp(v)

    /**
     * Forwards the four sides and the mask to withPadding unchanged.
     */
    @JvmStatic
    fun padding(m: GlanceModifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): GlanceModifier =
        m.withPadding(start, top, end, bottom, mask)

    /**
     * Horizontal goes to start and end, vertical to top and bottom: (8, 4) pads 8dp on both sides
     * and 4dp above and below.
     */
    @JvmStatic
    fun paddingSymmetric(m: GlanceModifier, horizontal: Float, vertical: Float): GlanceModifier =
        m.withPadding(horizontal, vertical, horizontal, vertical)

    /** The children icon with "done/total" (ItemRowContent kind 1). */
    @JvmStatic
    fun itemRowEnd(item: SubtaskSource, style: HomeWidgetStyle, c: UiComposer, changed: Int) =
        RowLayout(null, 0, 1, rememberComposableLambda(-1171436226, ItemRowContent(style, item), c), c, 3072, 3)

    /** The item's tags. */
    @JvmStatic
    fun itemExtras(item: SubtaskSource, style: HomeWidgetStyle, c: UiComposer, changed: Int) =
        RowLayout(null, 0, 1, rememberComposableLambda(612239520, SubtaskListContent(item), c), c, 3072, 3)

    /** Compose Color(argb): the colour value of an ARGB hex, ARGB in the upper 32 bits. */
    @JvmStatic
    fun color(hex: Long): Long = (hex and 0xFFFFFFFFL) shl 32

    /** Color.toArgb, the inverse of [color]. */
    @JvmStatic
    fun toArgb(color: Long): Long = color ushr 32

    /** fillMaxWidth. */
    @JvmStatic
    fun fillMaxWidth(m: GlanceModifier): GlanceModifier = m.then(WidthModifier(FillMax))

    /** Width and height [size] dp. */
    @JvmStatic
    fun size(m: GlanceModifier, size: Float): GlanceModifier = m.size(size)

    /** An item's description: secondary text colour at 14sp, [topPadding] dp below the line above. */
    @JvmStatic
    fun description(text: String, style: HomeWidgetStyle, topPadding: Int, c: UiComposer, changed: Int) {
        val color = ColorProvider(color(style.textColorSecondaryHex), color(style.textColorSecondaryHex))
        // Only top padding is set; start, end and bottom stay at 0dp.
        LabelText(
            text, GlanceModifier.then(PaddingModifier(Dp(0f), Dp(topPadding.toFloat()), Dp(0f), Dp(0f))),
            TextStyle(color, TextUnit(getSp(14)), null, 124), 0, c, 0, 8
        )
    }

    /**
     * A progress bar with its label. The track is [size] dp wide (100 when 0) and [value] (0..1)
     * of it is filled.
     */
    @JvmStatic
    fun progressBar(size: Float, style: HomeWidgetStyle, modifier: GlanceModifier?, value: Double, label: String, c: UiComposer, changed: Int) {
        // A zero or negative size falls back to a 100dp track, so a missing width still draws a
        // bar.
        val track = if (size > 0f) size else 100f
        // The filled length is the track times value clamped to 0..1. With size 200, value 0.35
        // fills 70dp, value 1.4 fills all 200dp, and a negative value fills nothing.
        val bar = HeaderRowContent(track, style, label, track * value.toFloat().coerceIn(0f, 1f))
        // The caller's modifier goes to the row, so callers set any outer padding or width
        // themselves.
        RowLayout(modifier, 0, 1, rememberComposableLambda(1316387066, bar, c), c, 3072, 0)
    }

    /** The location line with its project icon. */
    @JvmStatic
    fun locationLine(changed: Int, style: HomeWidgetStyle, text: String, c: UiComposer) =
        RowLayout(null, 0, 1, rememberComposableLambda(-1069165870, DetailRowContent(style, text, 1), c), c, 3072, 3)

    /** The repeat interval line with its recurring icon. */
    @JvmStatic
    fun intervalLine(changed: Int, style: HomeWidgetStyle, text: String, c: UiComposer) =
        RowLayout(null, 0, 1, rememberComposableLambda(-620722853, DetailRowContent(style, text, 4), c), c, 3072, 3)

    /** The separator between the priority flag and the location: a short line in the disable colour. */
    @JvmStatic
    fun separator(style: HomeWidgetStyle, c: UiComposer, changed: Int) {
        // The disable colour in packed form fills the line.
        val line = color(style.disableColorHex)
        // 6dp of padding on each side surrounds a 1dp wide, 12dp tall line filled with that
        // colour.
        val modifier = GlanceModifier.then(PaddingModifier(Dp(6f), Dp(0f), Dp(6f), Dp(0f)))
            .then(WidthModifier(Dp(1f))).then(HeightModifier(Dp(12f))).then(BackgroundModifier(FixedColorProvider(line)))
        // Uses the shared TaskItemComposables.lambda as content, the same one that summaryScreen
        // passes.
        BoxLayout(modifier, null, TaskItemComposables.lambda, c, 384, 2)
    }

    /** The widget header: the clickable title column with the action button, then a divider. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun header(
        style: HomeWidgetStyle, title: String, amount: Double?, subtitle: String?,
        onClick: () -> Any?, onAction: () -> Any?, trailing: (Any?, Any?) -> Any?, c: UiComposer, changed: Int,
    ) = ColumnLayout(
        fillMaxWidth(GlanceModifier), 0,
        rememberComposableLambda(
            -1357424594,
            TaskSectionContent(
                style, onClick as Function0<Unit>, onAction as Function0<Unit>,
                trailing as Function2<UiComposer, Int, Unit>, amount, subtitle, title
            ),
            c
        ),
        c, 3072, 0
    )

    /** The header's action button: the project icon in the accent colour. */
    @JvmStatic
    fun actionButton(style: HomeWidgetStyle, onAction: () -> Any?, c: UiComposer, changed: Int) {
        // 8dp on the start, top and bottom and 16dp on the end keep the button off the widget's
        // trailing edge.
        val modifier = GlanceModifier.then(PaddingModifier(Dp(8f), Dp(8f), Dp(16f), Dp(8f)))
        // The project drawable, tinted with the accent colour.
        val icon = StateIconContent(R.drawable.project, color(style.colorAccentHex))
        // The tap area uses the circle ripple drawable, and the click runs onAction through
        // CallbackWrapper.
        BoxLayout(
            clickable(modifier, R.drawable.circle_ripple_effect, CallbackWrapper(0, onAction), c),
            Alignment.Center, rememberComposableLambda(-2099519000, icon, c), c, 384, 0
        )
    }

    /** A day's card in the widget list. */
    @JvmStatic
    fun dayCard(style: HomeWidgetStyle, day: DayItemData, onClick: () -> Any?, c: UiComposer, changed: Int) =
        ColumnLayout(
            fillMaxWidth(GlanceModifier), 0, rememberComposableLambda(-152368437, ReminderRowLambda(onClick, style, day, 0), c), c, 3072, 0
        )

    /** A task's card in the widget list, with its status checkbox. */
    @JvmStatic
    fun taskCard(
        style: HomeWidgetStyle, item: TaskItemData, isLast: Boolean,
        onClick: () -> Any?, onStatus: (Any?) -> Any?, c: UiComposer, changed: Int,
    ) = ColumnLayout(
        fillMaxWidth(GlanceModifier), 0,
        rememberComposableLambda(-1764071938, ReminderSectionLambda(onClick, style, item, onStatus, 2), c), c, 3072, 0
    )

    /** A project's card in the widget list. */
    @JvmStatic
    fun projectCard(style: HomeWidgetStyle, item: ProjectItemData, isLast: Boolean, onClick: () -> Any?, c: UiComposer, changed: Int) =
        ColumnLayout(fillMaxWidth(GlanceModifier), 0, rememberComposableLambda(-1431986110, ReminderRowLambda(onClick, style, item, 3), c), c, 3072, 0)

    /** A folder's card in the widget list. */
    @JvmStatic
    fun folderCard(style: HomeWidgetStyle, item: FolderItemData, isLast: Boolean, onClick: () -> Any?, c: UiComposer, changed: Int) =
        ColumnLayout(
            fillMaxWidth(GlanceModifier), 0, rememberComposableLambda(895467027, ReminderRowLambda(onClick, style, item, 1), c), c, 3072, 0
        )

    /** A recurring task's card in the widget list, with its status checkbox. */
    @JvmStatic
    fun recurringTaskCard(
        style: HomeWidgetStyle, item: RecurringTaskItemData, isLast: Boolean,
        onClick: () -> Any?, onStatus: (Any?) -> Any?, c: UiComposer, changed: Int,
    ) = ColumnLayout(
        GlanceModifier.then(WidthModifier(FillMax)), 0,
        rememberComposableLambda(-1215993626, ReminderSectionLambda(onClick, style, item, onStatus, 1), c), c, 3072, 0
    )

    /** A goal's card in the widget list, with its status checkbox. */
    @JvmStatic
    fun goalCard(style: HomeWidgetStyle, item: GoalItemData, isLast: Boolean, onClick: () -> Any?, onStatus: (Any?) -> Any?, c: UiComposer, changed: Int) =
        ColumnLayout(fillMaxWidth(GlanceModifier), 0, rememberComposableLambda(1702359613, ReminderSectionLambda(onClick, style, item, onStatus, 0), c), c, 3072, 0)
}
