// Stand-ins for Glance's layout modifiers under their R8 names: width (s_2), height (m_2),
// padding (o_2) and Box alignment (c_2). A dimension is a G0.b_2, FillMax or WrapContent.
package B0

class s_2(@JvmField val dimension: Any) : s0.m_2 {
    override fun toString() = "width=$dimension"
}

class m_2(@JvmField val dimension: Any) : s0.m_2 {
    override fun toString() = "height=$dimension"
}

class o_2(
    @JvmField val start: G0.b_2,
    @JvmField val top: G0.b_2,
    @JvmField val end: G0.b_2,
    @JvmField val bottom: G0.b_2,
) : s0.m_2 {
    override fun toString() = "padding=${start.value},${top.value},${end.value},${bottom.value}"
}

class c_2(private val name: String) {
    override fun toString() = name

    companion object {
        @JvmField
        val f = c_2("Center")
    }
}
