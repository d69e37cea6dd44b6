// Stand-in for Compose's Color constants and Color.copy(alpha) (R8 name D.a_2), as colour values
// (ARGB in the upper 32 bits): a black, b grey, c light grey, d_2 white, e blue, f transparent.
package D

object a_2 {
    @JvmField val a: Long = color(0xFF000000)
    @JvmField val b: Long = color(0xFF888888)
    @JvmField val c: Long = color(0xFFCCCCCC)
    @JvmField val d_2: Long = color(0xFFFFFFFF)
    @JvmField val e: Long = color(0xFF2962FF)
    @JvmField val f: Long = color(0x00000000)

    private fun color(argb: Long) = argb shl 32

    /** [color] with its alpha replaced by [alpha] (0..1). */
    @JvmStatic
    fun a(color: Long, alpha: Float): Long =
        (((alpha * 255 + 0.5f).toLong() shl 24) or ((color ushr 32) and 0xFFFFFFL)) shl 32
}
