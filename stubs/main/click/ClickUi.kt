// Readable name for Glance's clickable modifier (R8 name o.c_2.b).
package click

object ClickUi {
    fun clickable(modifier: s0.m_2, ripple: Int, onClick: Function0<*>, composer: t.k_2): s0.m_2 =
        o.c_2.b(modifier, ripple, onClick, composer)
}
