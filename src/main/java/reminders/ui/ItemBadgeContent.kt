/*
 * Draws one of three box contents for a widget, choosing by kind and casting data to the type that
 * kind expects. Kinds 0 and 1 share badge, which tints a 28dp square icon with the item's colour,
 * and every other kind draws the location description.
 */
package reminders.ui

import androidx.compose.ui.unit.Dp
import androidx.glance.ColorFilter
import androidx.glance.ImageProvider
import androidx.glance.TintColorFilterParams
import androidx.glance.layout.HeightModifier
import androidx.glance.layout.WidthModifier
import androidx.glance.unit.ColorProvider
import app.item.FolderItemData
import app.item.ProjectItemData
import app.widget.LocationWidgetData
import com.ixbeza.uptodo.R
import helpers.UiHelpers
import runtime.Image
import runtime.UiComposer

/**
 * Box content chosen by kind: 0 a folder's badge, 1 a project's badge (a 28dp icon in the item's
 * colour), 2 the location widget's path line under its title.
 */
class ItemBadgeContent(val data: Any, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as UiComposer
        when (kind) {
            0 -> badge(R.drawable.children, (data as FolderItemData).colorHex, composer)
            1 -> badge(R.drawable.project, (data as ProjectItemData).colorHex, composer)
            else -> {
                val location = data as LocationWidgetData
                UiHelpers.description(location.path, location.style, 0, composer, 0)
            }
        }
        return Unit
    }

    private fun badge(icon: Int, colorHex: Long, composer: UiComposer) {
        // The same colour goes into both ColorProvider arguments, so the tint never differs
        // between them.
        val tint = ColorFilter(TintColorFilterParams(ColorProvider(UiHelpers.color(colorHex), UiHelpers.color(colorHex))))
        Image(ImageProvider(icon), "badge", WidthModifier(Dp(28f)).then(HeightModifier(Dp(28f))), 0, tint, composer, 32824)
    }
}
