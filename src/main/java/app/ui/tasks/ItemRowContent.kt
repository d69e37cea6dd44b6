/*
 * Draws the inner content of an item row in a Glance widget, picking one of three layouts by kind.
 * Every branch reads hex colours from the shared HomeWidgetStyle, wraps them in ColorProviders and
 * passes the UiComposer through to image, text and helper calls. The priority branch wraps its
 * optional parts in composer groups. The subtask branch tints an icon and prints a completed/total
 * counter, and the day branch prints the date and a progress bar.
 */
package app.ui.tasks

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.TintColorFilterParams
import androidx.glance.layout.HeightModifier
import androidx.glance.layout.WidthModifier
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.item.DayItemData
import app.item.ItemData
import com.ixbeza.uptodo.R
import app.item.SubtaskSource
import helpers.UiHelpers
import priority.Priority
import app.widget.HomeWidgetStyle
import runtime.Image
import runtime.UiComposer

/**
 * Row content chosen by kind: 0 shows a priority flag and label, 1 shows a subtask counter, and
 * any other value shows a day's title and details. item must be the type each kind casts to, or
 * a ClassCastException is thrown.
 */
class ItemRowContent : (Any, Any?, Any?) -> Any? {
    val kind: Int
    /**
     * Source of the hex colour strings used for tints and text.
     */
    val viewModel: HomeWidgetStyle
    /**
     * Kinds 0 and 1 cast it to SubtaskSource, and any other kind casts it to DayItemData.
     */
    val item: ItemData

    /**
     * Always selects kind 1, the subtask counter.
     */
    constructor(viewModel: HomeWidgetStyle, item: SubtaskSource) {
        kind = 1
        this.viewModel = viewModel
        this.item = item
    }

    constructor(item: ItemData, viewModel: HomeWidgetStyle, kind: Int) {
        this.kind = kind
        this.item = item
        this.viewModel = viewModel
    }

    override fun invoke(scope: Any, composerArg: Any?, changedArg: Any?): Any {
        when (kind) {
            0 -> {
                val composer = composerArg as UiComposer
                (changedArg as Number).toInt()
                // Each startGroup is closed by endGroup(false) whether or not the flag is drawn,
                // so the group structure stays the same on every pass.
                composer.startGroup(-475213083)
                val subtaskSource = item as SubtaskSource
                val none = Priority.None
                // priorityIndex indexes Priority.entries directly, so a value outside that range
                // throws IndexOutOfBoundsException. The flag is drawn only for a priority other
                // than None.
                if (Priority.entries.get(subtaskSource.priorityIndex) != none) {
                    val flagPainter = ImageProvider(R.drawable.flag)
                    val firstColor = UiHelpers.color(subtaskSource.priorityColorHex)
                    val secondColor = UiHelpers.color(subtaskSource.priorityColorHex)
                    // Both the day and night slots get the same colour, so the tint does not
                    // change with the theme.
                    val colorPair = ColorProvider(firstColor, secondColor)
                    val tint = ColorFilter(TintColorFilterParams(colorPair))
                    // One value sets both width and height, giving a flag of 14 by 14 dp.
                    val size = 14f
                    val width = Dp(size)
                    val sizeModifier: GlanceModifier = WidthModifier(width)
                    val height = Dp(size)
                    Image(flagPainter, null, sizeModifier.then(HeightModifier(height)), 0, tint, composer, 32824)
                }
                composer.endGroup(false)
                composer.startGroup(-475200347)
                val homeWidgetStyle = viewModel
                // A separator appears only when both a flag and a location line follow. A non-None
                // priority with a null location shows the flag alone, and None with a location
                // shows the location alone.
                if (Priority.entries.get(subtaskSource.priorityIndex) != none && subtaskSource.location != null) {
                    UiHelpers.separator(homeWidgetStyle, composer, 0)
                }
                composer.endGroup(false)
                if (subtaskSource.location != null) {
                    UiHelpers.locationLine(0, homeWidgetStyle, subtaskSource.location!!, composer)
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as UiComposer
                (changedArg as Number).toInt()
                val childrenPainter = ImageProvider(R.drawable.children)
                val homeWidgetStyle = viewModel
                val firstColor = UiHelpers.color(homeWidgetStyle.textColorSecondaryHex)
                val secondaryColor = homeWidgetStyle.textColorSecondaryHex
                val secondColor = UiHelpers.color(secondaryColor)
                val colorPair = ColorProvider(firstColor, secondColor)
                val tint = ColorFilter(TintColorFilterParams(colorPair))
                val modifier = GlanceModifier
                // The children icon is sized 16 and tinted with the secondary text colour.
                Image(childrenPainter, null, UiHelpers.size(modifier, 16f), 0, tint, composer, 32824)
                val subtaskSource2 = item as SubtaskSource
                // Completed count over total, so 2 of 5 children done gives "2/5".
                val progress = "${subtaskSource2.completedChildrenCount}/${subtaskSource2.childrenCount}"
                val padding = UiHelpers.padding(modifier, 4f, 0.0f, 8f, 0.0f, 10)
                val container2 = ColorProvider(
                    UiHelpers.color(secondaryColor),
                    UiHelpers.color(secondaryColor)
                )
                // The counter text is 14 sp in the secondary text colour.
                val size2 = runtime.getSp(14)
                runtime.LabelText(
                    progress,
                    padding,
                    TextStyle(container2, TextUnit(size2), null, 124),
                    0,
                    composer,
                    0,
                    8
                )
                return Unit
            }
            else -> {
                val composer = composerArg as UiComposer
                (changedArg as Number).toInt()
                val day = item as DayItemData
                // The date string becomes the title, at 16 sp and weight 500 in the primary text
                // colour.
                val title = day.date
                val padding = UiHelpers.padding(GlanceModifier, 0.0f, 3f, 0.0f, 0.0f, 13)
                val fontSize = runtime.getSp(16)
                val style = viewModel
                val titleColor = ColorProvider(
                    UiHelpers.color(style.textColorPrimaryHex),
                    UiHelpers.color(style.textColorPrimaryHex)
                )
                runtime.LabelText(
                    title,
                    padding,
                    TextStyle(titleColor, TextUnit(fontSize), FontWeight(500), 120),
                    3,
                    composer,
                    3072,
                    0
                )
                // The day's progress and its info go to the shared progress bar in the same style.
                UiHelpers.progressBar(
                    0.0f,
                    style,
                    null,
                    day.progress,
                    day.progressInfo,
                    composer,
                    0
                )
                return Unit
            }
        }
    }
}
