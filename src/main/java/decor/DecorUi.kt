/*
 * Wraps card decorations in BoxLayout. divider pads a remembered ColoredIconContent on both sides
 * by the given width, while paddedBox forwards all its arguments unchanged.
 */
package decor

import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import app.ui.tasks.ColoredIconContent
import runtime.BoxLayout
import runtime.ComposableLambda
import runtime.UiComposer
import runtime.rememberComposableLambda
import runtime.withPadding

/** Boxes of a card: the divider line and a padded box. */
object DecorUi {
    /** A 1dp line in [color] at quarter strength, inset [width] dp on both sides. */
    @JvmStatic
    fun divider(color: Long, width: Float, c: UiComposer, changed: Int, default: Int) =
        BoxLayout(
            GlanceModifier.withPadding(width, 0f, width, 0f), null,
            rememberComposableLambda(1392818497, ColoredIconContent(color), c), c, 384, 2
        )

    /**
     * The modifier and alignment may be null, as in other BoxLayout calls.
     */
    @JvmStatic
    fun paddedBox(modifier: GlanceModifier?, alignment: Alignment?, content: ComposableLambda, c: UiComposer, changed: Int, default: Int) =
        BoxLayout(modifier, alignment, content, c, changed, default)
}
