// Readable name for kotlin.Unit (R8 name d5.x_2).
package core

object UnitResult {
    @JvmField
    val INSTANCE: Any = d5.x_2.a
}
