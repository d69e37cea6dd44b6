// Stand-in for Glance's Dimension.Dp / Compose's Dp (R8 name G0.b_2).
package G0

class b_2(@JvmField val value: Float) {
    override fun toString() = "${value}dp"
}
