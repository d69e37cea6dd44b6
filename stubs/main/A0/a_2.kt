// Stand-in for Glance's ColorProvider with a day and a night colour (R8 name A0.a_2). Colours are
// Compose colour values: the ARGB int in the upper 32 bits.
package A0

open class a_2(@JvmField val day: Long, @JvmField val night: Long) {
    override fun toString() = if (day == night) argbText(day) else "${argbText(day)}/${argbText(night)}"
}

fun argbText(color: Long) = "#%08X".format(color ushr 32)
