// Stand-in for Glance's ActionModifier (R8 name t0.a_2): the click action and its ripple drawable.
package t0

class a_2(@JvmField val action: Function0<*>, ripple: Int) : s0.m_2
