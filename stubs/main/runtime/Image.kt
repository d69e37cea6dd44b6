// Stand-in for Glance's Image: records the drawable's name, the description and the tint.
@file:JvmMultifileClass
@file:JvmName("RuntimeKt")

package runtime

import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import glancewidget.UiNode

fun Image(
    provider: ImageProvider,
    contentDescription: String?,
    modifier: GlanceModifier,
    contentScale: Int,
    colorFilter: ColorFilter?,
    composer: UiComposer,
    changed: Int,
) {
    val name = composer.context?.resources?.getResourceEntryName(provider.resId) ?: "#${provider.resId}"
    // contentScale is not recorded here, while Glance's Image passes it on to the emitted image.
    val attrs = listOfNotNull(
        name,
        contentDescription?.let { "\"$it\"" },
        colorFilter?.let { "tint=${it.params.color}" },
    )
    composer.emit(UiNode("Image", modifier, attrs))
}
