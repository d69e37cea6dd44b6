/*
 * Builds the clickable status circle and the date row of an item card, plus a helper that starts a
 * modifier chain from a padding.
 */
package widgets

import androidx.glance.GlanceModifier
import androidx.glance.layout.PaddingModifier
import app.lists.ListEntry
import app.ui.tasks.DetailRowContent
import app.ui.tasks.StateIconContent
import app.widget.HomeWidgetStyle
import com.ixbeza.uptodo.R
import runtime.BoxLayout
import runtime.RowLayout
import runtime.UiComposer
import runtime.clickable
import runtime.rememberComposableLambda
import runtime.withPadding

/** Pieces of an item card: padding, the status checkbox and the date line. */
object WidgetUi {
    @JvmStatic
    fun paddingOf(p: PaddingModifier): GlanceModifier = GlanceModifier.then(p)

    /**
     * The status checkbox: a circle in the state's colour; a click hands [status] to [onChange].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun statusCheckbox(status: ListEntry, color: Long, onChange: Function1<*, *>, c: UiComposer, changed: Int) {
        // The unchecked cast lets any one-argument function be called with the entry, and its
        // return value is dropped.
        val onClick = { (onChange as Function1<Any?, Any?>)(status) }
        // The click handler and the padding sit on the same box modifier, and StateIconContent
        // draws the circle in color.
        BoxLayout(
            clickable(GlanceModifier.withPadding(12f, 9f, 12f, 9f), R.drawable.no_ripple_effect, onClick, c), null,
            rememberComposableLambda(-1455623009, StateIconContent(R.drawable.circle_ripple_effect, color), c),
            c, 384, 2
        )
    }

    /** The date line with its calendar icon, when there is a date. */
    @JvmStatic
    fun labelChips(changed: Int, style: HomeWidgetStyle, text: String?, c: UiComposer) {
        // A null text draws nothing. Otherwise the row matches AppHelpers.itemRowDetail, but with
        // DetailRowContent kind 0.
        if (text != null) {
            RowLayout(null, 0, 1, rememberComposableLambda(-1987466321, DetailRowContent(style, text, 0), c), c, 3072, 3)
        }
    }
}
