// Stand-in for Glance's Image (R8 name n6.a_2.b): records the drawable's name, the description and
// the tint.
package n6

import runtime.UiComposer
import glancewidget.UiNode

object a_2 {
    @JvmStatic
    fun b(
        provider: s0.a_2,
        contentDescription: String?,
        modifier: s0.m_2,
        contentScale: Int,
        colorFilter: s0.c_2?,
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
