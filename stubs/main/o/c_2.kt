// Stand-in for Glance's clickable modifier (R8 name o.c_2.b): adds an ActionModifier with the
// ripple drawable.
package o

import runtime.UiComposer

object c_2 {
    @JvmStatic
    fun b(modifier: s0.m_2, ripple: Int, onClick: Function0<*>, composer: UiComposer): s0.m_2 =
        modifier.b(t0.a_2(m6.d.f(onClick, composer), ripple))
}
