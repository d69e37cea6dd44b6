// Stand-ins for Glance's layout modifiers: width, height and padding, and Box alignment. A
// dimension is a Dp, FillMax or WrapContent.
package androidx.glance.layout

import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier

class WidthModifier(@JvmField val dimension: Any) : GlanceModifier {
    override fun toString() = "width=$dimension"
}

class HeightModifier(@JvmField val dimension: Any) : GlanceModifier {
    override fun toString() = "height=$dimension"
}

class PaddingModifier(
    @JvmField val start: Dp,
    @JvmField val top: Dp,
    @JvmField val end: Dp,
    @JvmField val bottom: Dp,
) : GlanceModifier {
    override fun toString() = "padding=${start.value},${top.value},${end.value},${bottom.value}"
}

/**
 * Holds only a name, where Glance's Alignment pairs a horizontal and a vertical alignment.
 */
class Alignment(private val name: String) {
    override fun toString() = name

    companion object {
        @JvmField
        val Center = Alignment("Center")
    }
}
