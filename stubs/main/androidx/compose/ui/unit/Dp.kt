// Stand-in for Glance's Dimension.Dp / Compose's Dp.
package androidx.compose.ui.unit

class Dp(@JvmField val value: Float) {
    /**
     * Prints 8.0dp, where Compose prints 8.0.dp.
     */
    override fun toString() = "${value}dp"
}
