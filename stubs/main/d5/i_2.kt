// Stand-in for kotlin.Pair under the name R8 gave it (Java and Kotlin read .a and .b).
package d5

data class i_2<A, B>(@JvmField val a: A, @JvmField val b: B)
