// Stand-ins for Glance's TextStyle (mask = the defaulted arguments) and FontWeight.
package androidx.glance.text

import androidx.compose.ui.unit.TextUnit
import androidx.glance.unit.ColorProvider

/**
 * Keeps no fontStyle, textAlign, textDecoration or fontFamily, which Glance's TextStyle has.
 */
class TextStyle(@JvmField val color: ColorProvider, @JvmField val fontSize: TextUnit?, @JvmField val fontWeight: FontWeight?, mask: Int) {
    override fun toString() =
        "color=$color" + (fontSize?.let { " size=$it" } ?: "") + (fontWeight?.let { " weight=${it.weight}" } ?: "")
}

class FontWeight(@JvmField val weight: Int)
