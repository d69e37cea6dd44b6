// Stand-in for Glance's GlanceModifier (R8 name s0.m_2; `b` = then) and its chain of elements.
package s0

interface m_2 {
    fun b(other: m_2): m_2 = if (this is k_2) other else if (other is k_2) this else Chain(this, other)

    /** The single elements of this modifier, outermost first. */
    fun elements(): List<m_2> = listOf(this)
}

class Chain(private val outer: m_2, private val inner: m_2) : m_2 {
    override fun elements() = outer.elements() + inner.elements()
}
