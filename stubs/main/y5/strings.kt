// Stand-ins for kotlin.text StringsKt and StringsJVM members under the names R8 gave them.
package y5

object i_2 {
    /** indexOf(s, startIndex, ignoreCase); mask bit 4 means ignoreCase was left at false. */
    @JvmStatic
    fun O(cs: CharSequence, s: String, startIndex: Int, mask: Int): Int = cs.indexOf(s, startIndex, ignoreCase = false)

    @JvmStatic
    fun P(cs: CharSequence, chars: CharArray, startIndex: Int, ignoreCase: Boolean): Int =
        cs.indexOfAny(chars, startIndex, ignoreCase)

    @JvmStatic
    fun S(s: CharSequence, thisOffset: Int, other: CharSequence, otherOffset: Int, length: Int, ignoreCase: Boolean): Boolean =
        s.regionMatches(thisOffset, other, otherOffset, length, ignoreCase)
}

object p_2 {
    @JvmStatic
    fun E(thisOffset: Int, otherOffset: Int, length: Int, s: String, other: String, ignoreCase: Boolean): Boolean =
        s.regionMatches(thisOffset, other, otherOffset, length, ignoreCase)
}
