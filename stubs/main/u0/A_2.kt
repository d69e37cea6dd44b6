// Stand-in for Glance's cornerRadius modifier (R8 name u0.A_2).
package u0

class A_2(@JvmField val radius: G0.b_2) : s0.m_2 {
    override fun toString() = "cornerRadius=$radius"
}
