// Stand-in for Glance's empty GlanceModifier (R8 name s0.k_2; `a` is the instance).
package s0

class k_2 private constructor() : m_2 {
    override fun elements() = emptyList<m_2>()

    override fun toString() = "Modifier"

    companion object {
        @JvmField
        val a = k_2()
    }
}
