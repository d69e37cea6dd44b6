// Stand-in for Glance's FixedColorProvider: one colour day and night.
package androidx.glance.unit

class FixedColorProvider(color: Long) : ColorProvider(color, color)
