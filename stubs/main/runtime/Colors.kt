// Stand-in for Compose's Color constants and Color.copy(alpha), as colour values (ARGB in the
// upper 32 bits).
@file:JvmMultifileClass
@file:JvmName("RuntimeKt")

package runtime

object Colors {
    @JvmField val Black: Long = color(0xFF000000)
    @JvmField val Gray: Long = color(0xFF888888)
    @JvmField val LightGray: Long = color(0xFFCCCCCC)
    @JvmField val White: Long = color(0xFFFFFFFF)
    /**
     * Compose's Color.Blue is 0xFF0000FF, so this Blue is a different shade.
     */
    @JvmField val Blue: Long = color(0xFF2962FF)
    @JvmField val Transparent: Long = color(0x00000000)

    private fun color(argb: Long) = argb shl 32

}

/** [color] with its alpha replaced by [alpha] (0..1). */
fun withAlpha(color: Long, alpha: Float): Long =
    (((alpha * 255 + 0.5f).toLong() shl 24) or ((color ushr 32) and 0xFFFFFFL)) shl 32
