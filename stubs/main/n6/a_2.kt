// Stand-in for Glance's Image (R8 name n6.a_2.b): records the drawable's name, the description and
// the tint.
package n6

import androidx.glance.ImageProvider
import androidx.glance.GlanceModifier
import androidx.glance.ColorFilter
import runtime.UiComposer
import glancewidget.UiNode

object a_2 {
    @JvmStatic
    fun b(
        provider: ImageProvider,
        contentDescription: String?,
        modifier: GlanceModifier,
        contentScale: Int,
        colorFilter: ColorFilter?,
        composer: UiComposer,
        changed: Int,
    ) {
        val name = composer.context?.resources?.getResourceEntryName(provider.resId) ?: "#${provider.resId}"
        val attrs = listOfNotNull(
            name,
            contentDescription?.let { "\"$it\"" },
            colorFilter?.let { "tint=${it.params.color}" },
        )
        composer.emit(UiNode("Image", modifier, attrs))
    }
}
