// Stand-in for Glance's ColorProvider with a day and a night colour. Colours are Compose colour
// values: the ARGB int in the upper 32 bits.
package androidx.glance.unit

open class ColorProvider(@JvmField val day: Long, @JvmField val night: Long) {
    override fun toString() = if (day == night) argbText(day) else "${argbText(day)}/${argbText(night)}"
}

fun argbText(color: Long) = "#%08X".format(color ushr 32)
