// Readable names for Glance's GlanceModifier and its empty instance.
package modifiers

typealias UiModifier = s0.m_2

object ModifierRoot {
    @JvmField
    val INSTANCE: s0.m_2 = s0.k_2.a
}
