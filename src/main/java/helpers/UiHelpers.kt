package helpers

import app.item.SubtaskSource
import app.ui.tasks.ItemRowContent
import app.ui.tasks.SubtaskListContent
import app.widget.HomeWidgetStyle
import runtime.RowLayout
import runtime.rememberContentLambda
import runtime.withPadding

/** Sizes and paddings in dp, and the lower rows of an item card. */
object UiHelpers {
    @JvmStatic
    fun dp(v: Float): G0.b_2 = G0.b_2(v)

    @JvmStatic
    fun padding(m: s0.m_2, start: Float, top: Float, end: Float, bottom: Float, mask: Int): s0.m_2 =
        m.withPadding(start, top, end, bottom, mask)

    @JvmStatic
    fun paddingSymmetric(m: s0.m_2, horizontal: Float, vertical: Float): s0.m_2 =
        m.withPadding(horizontal, vertical, horizontal, vertical)

    /** The children icon with "done/total" (ItemRowContent kind 1). */
    @JvmStatic
    fun itemRowEnd(item: SubtaskSource, style: HomeWidgetStyle, c: t.k_2, changed: Int) =
        RowLayout(null, 0, 1, rememberContentLambda(-1171436226, ItemRowContent(style, item), c), c, 3072, 3)

    /** The item's tags. */
    @JvmStatic
    fun itemExtras(item: SubtaskSource, style: HomeWidgetStyle, c: t.k_2, changed: Int) =
        RowLayout(null, 0, 1, rememberContentLambda(612239520, SubtaskListContent(item), c), c, 3072, 3)
}
