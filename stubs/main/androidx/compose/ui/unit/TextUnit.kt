// Stand-in for Compose's TextUnit: a packed value, unit type in bits 32-39 and the float in the
// low 32 bits.
package androidx.compose.ui.unit

class TextUnit(@JvmField val value: Long) {
    /**
     * Prints 16.0sp rather than Compose's 16.0.sp, and any type other than sp, even unspecified,
     * prints as em.
     */
    override fun toString() = Float.fromBits(value.toInt()).toString() + if ((value and 0xFF00000000L) == 0x100000000L) "sp" else "em"
}
