// Readable name for Glance's clickable modifier (R8 name o.c_2.b).
package click

import runtime.UiComposer

object ClickUi {
    fun clickable(modifier: s0.m_2, ripple: Int, onClick: Function0<*>, composer: UiComposer): s0.m_2 =
        o.c_2.b(modifier, ripple, onClick, composer)
}
