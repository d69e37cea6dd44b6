// Stand-ins for kotlin.ranges IntProgression and IntRange under the names R8 gave them.
package v5

open class a_2(first: Int, endInclusive: Int, step: Int) {
    /** The last element the progression reaches. */
    @JvmField val b: Int = IntProgression.fromClosedRange(first, endInclusive, step).last
}

class c_2(first: Int, endInclusive: Int, step: Int) : a_2(first, endInclusive, step)
