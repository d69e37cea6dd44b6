// Stand-in for Kotlin's CollectionsKt statics under the name R8 gave them.
package e5

object l_2 {
    /** list.minus(element): a new list without the first occurrence of element. */
    @JvmStatic
    fun X(list: Iterable<*>, element: Any?): List<Any?> = (list as Iterable<Any?>).minus(element)
    /** list.single(): the one element, or an exception for an empty or longer list. */
    @JvmStatic
    fun <T> a0(list: List<T>): T = list.single()
}
