// Stand-in for Glance's cornerRadius modifier.
package androidx.glance.appwidget

import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier

class CornerRadiusModifier(@JvmField val radius: Dp) : GlanceModifier {
    override fun toString() = "cornerRadius=$radius"
}
