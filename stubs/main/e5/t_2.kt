// Stand-in for Kotlin's EmptyList holder under its obfuscated name.
package e5

object t_2 {
    @JvmField
    val a: List<Nothing> = emptyList()
}
