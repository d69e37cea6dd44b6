// Stand-ins for Glance's background modifier (b_2), ImageProvider (a_2), ColorFilter (c_2) and
// its tint parameters (p_2), under their R8 names.
package s0

class b_2(@JvmField val color: A0.a_2) : m_2 {
    override fun toString() = "background=$color"
}

class a_2(@JvmField val resId: Int)

class p_2(@JvmField val color: A0.a_2)

class c_2(@JvmField val params: p_2)
