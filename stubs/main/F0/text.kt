// Stand-ins for Glance's TextStyle (g_2; mask = the defaulted arguments) and FontWeight (b_2).
package F0

class g_2(@JvmField val color: A0.a_2, @JvmField val fontSize: F.c_2?, @JvmField val fontWeight: b_2?, mask: Int) {
    override fun toString() =
        "color=$color" + (fontSize?.let { " size=$it" } ?: "") + (fontWeight?.let { " weight=${it.weight}" } ?: "")
}

class b_2(@JvmField val weight: Int)
