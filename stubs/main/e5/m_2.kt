// Stand-in for Kotlin's CollectionsKt listOf(vararg) under the name R8 gave it.
package e5

object m_2 {
    @JvmStatic
    fun J(vararg elements: Any?): List<Any?> = elements.asList()
}
