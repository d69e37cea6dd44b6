package content

import runtime.UiComposer
import helpers.UiHelpers
import app.widget.HomeWidgetStyle
import runtime.ColumnLayout
import runtime.LabelText

/** Columns and the title line of an item card. */
object ContentUi {
    @JvmStatic
    fun column(modifier: s0.m_2?, vAlign: Int, content: A.f_2, c: UiComposer, changed: Int, default: Int) =
        ColumnLayout(modifier, vAlign, content, c, changed, default)

    /** The item's name: 16sp, weight 500, primary text colour, at most 3 lines. */
    @JvmStatic
    fun titleText(changed: Int, style: HomeWidgetStyle, text: String, c: UiComposer) {
        val color = A0.a_2(UiHelpers.color(style.textColorPrimaryHex), UiHelpers.color(style.textColorPrimaryHex))
        LabelText(text, null, F0.g_2(color, F.c_2(runtime.getSp(16)), F0.b_2(500), 120), 3, c, 0, 2)
    }
}
