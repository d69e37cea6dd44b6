/*
 * Thin Glance wrappers for item cards: column forwards to ColumnLayout, and titleText builds the
 * title's TextStyle from the style's primary colour.
 */
package content

import androidx.compose.ui.unit.TextUnit
import androidx.glance.GlanceModifier
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.widget.HomeWidgetStyle
import helpers.UiHelpers
import runtime.ColumnLayout
import runtime.ComposableLambda
import runtime.LabelText
import runtime.UiComposer

/** Columns and the title line of an item card. */
object ContentUi {
    /**
     * Passes every argument to ColumnLayout unchanged.
     */
    @JvmStatic
    fun column(modifier: GlanceModifier?, vAlign: Int, content: ComposableLambda, c: UiComposer, changed: Int, default: Int) =
        ColumnLayout(modifier, vAlign, content, c, changed, default)

    /** The item's name: 16sp, weight 500, primary text colour, at most 3 lines. */
    @JvmStatic
    fun titleText(changed: Int, style: HomeWidgetStyle, text: String, c: UiComposer) {
        // Both colour slots get the same primary text colour, converted through UiHelpers.color.
        val color = ColorProvider(UiHelpers.color(style.textColorPrimaryHex), UiHelpers.color(style.textColorPrimaryHex))
        LabelText(text, null, TextStyle(color, TextUnit(runtime.getSp(16)), FontWeight(500), 120), 3, c, 0, 2)
    }
}
