// Stand-ins for Glance's background modifier, ImageProvider, ColorFilter and its tint parameters.
package androidx.glance

import androidx.glance.unit.ColorProvider

class BackgroundModifier(@JvmField val color: ColorProvider) : GlanceModifier {
    override fun toString() = "background=$color"
}

class ImageProvider(@JvmField val resId: Int)

class TintColorFilterParams(@JvmField val color: ColorProvider)

class ColorFilter(@JvmField val params: TintColorFilterParams)
