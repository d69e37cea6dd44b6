/*
 * Lays out the rows of an item card through RowLayout, with each row's content built by a
 * remembered composable lambda.
 */
package shared

import androidx.glance.GlanceModifier
import app.item.SubtaskSource
import app.ui.tasks.DetailRowContent
import app.ui.tasks.ItemRowContent
import app.widget.HomeWidgetStyle
import runtime.ComposableLambda
import runtime.RowLayout
import runtime.UiComposer
import runtime.rememberComposableLambda

/** Rows of an item card. */
object AppHelpers {
    /**
     * Unlike the rows below, this one forwards the caller's modifier, alignments and flags
     * unchanged.
     */
    @JvmStatic
    fun row(modifier: GlanceModifier?, hAlign: Int, vAlign: Int, content: ComposableLambda, c: UiComposer, changed: Int, default: Int) =
        RowLayout(modifier, hAlign, vAlign, content, c, changed, default)

    /** Priority flag, separator and location (ItemRowContent kind 0). */
    @JvmStatic
    fun itemRowStart(item: SubtaskSource, style: HomeWidgetStyle, c: UiComposer, changed: Int) =
        RowLayout(null, 0, 1, rememberComposableLambda(1293484610, ItemRowContent(item, style, 0), c), c, 3072, 3)

    /** The time line with its clock icon, when there is a time. */
    @JvmStatic
    fun itemRowDetail(changed: Int, style: HomeWidgetStyle, text: String?, c: UiComposer) {
        // A null text draws no row at all.
        if (text != null) {
            // This is the same row shape as WidgetUi.labelChips, but with DetailRowContent kind 2
            // instead of 0.
            RowLayout(null, 0, 1, rememberComposableLambda(-306312345, DetailRowContent(style, text, 2), c), c, 3072, 3)
        }
    }
}
