// Readable name for Glance's clickable modifier (R8 name o.c_2.b).
package click

import androidx.glance.GlanceModifier
import runtime.UiComposer

object ClickUi {
    fun clickable(modifier: GlanceModifier, ripple: Int, onClick: Function0<*>, composer: UiComposer): GlanceModifier =
        o.c_2.b(modifier, ripple, onClick, composer)
}
