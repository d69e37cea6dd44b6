// Stand-in for Compose's Composer.Companion (R8 name t.i_2): `a` is the empty-slot marker.
package t

object i_2 {
    @JvmField
    val a: Any = object {
        override fun toString() = "Empty"
    }
}
