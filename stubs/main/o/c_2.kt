// Stand-in for Glance's clickable modifier (R8 name o.c_2.b): adds an ActionModifier with the
// ripple drawable.
package o

import androidx.glance.action.ActionModifier
import androidx.glance.GlanceModifier
import runtime.UiComposer

object c_2 {
    @JvmStatic
    fun b(modifier: GlanceModifier, ripple: Int, onClick: Function0<*>, composer: UiComposer): GlanceModifier =
        modifier.then(ActionModifier(m6.d.f(onClick, composer), ripple))
}
