// Stand-in for a string Joiner under its obfuscated name: b joins the parts with the separator.
package F3

class b_2(private val separator: String, kind: Int) {
    fun b(parts: Iterable<*>): String = parts.joinToString(separator)
}
