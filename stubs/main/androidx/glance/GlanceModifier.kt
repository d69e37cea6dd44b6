// Stand-in for Glance's GlanceModifier (the companion is the empty modifier) and its chain of elements.
package androidx.glance

/**
 * Offers elements() in place of Glance's foldIn, foldOut, any and all.
 */
interface GlanceModifier {
    fun then(other: GlanceModifier): GlanceModifier =
        if (this === GlanceModifier) other else if (other === GlanceModifier) this else Chain(this, other)

    /** The single elements of this modifier, outermost first. */
    fun elements(): List<GlanceModifier> = listOf(this)

    companion object : GlanceModifier {
        override fun elements() = emptyList<GlanceModifier>()

        override fun toString() = "Modifier"
    }
}

class Chain(private val outer: GlanceModifier, private val inner: GlanceModifier) : GlanceModifier {
    override fun elements() = outer.elements() + inner.elements()
}
