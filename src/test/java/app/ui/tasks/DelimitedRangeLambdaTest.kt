/*
 * Checks the search of DelimitedRangeLambda: starting from max(start, 0), it returns (index,
 * length) for the first position where any delimiter matches, trying the delimiters in list order
 * at that position, or null when none matches.
 */
package app.ui.tasks

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DelimitedRangeLambdaTest {
    @Test
    fun findsTheFirstListedDelimiterFromTheStart() {
        val strings = DelimitedRangeLambda(listOf(",", ";;", ";"), 1)
        // In "a;;b,c" the comma sits at 4, so the earlier ";;" at 1 wins even though the comma is
        // listed first.
        assertEquals(Pair(1, 2), strings("a;;b,c", 0))
        assertEquals(Pair(2, 1), strings("a;;b,c", 2))
        // A negative start searches from 0.
        assertEquals(Pair(1, 2), strings("a;;b,c", -3))
        assertEquals(Pair(4, 1), strings(StringBuilder("a;;b,c"), 3))
        assertNull(strings("abc", -3))
        assertNull(strings(StringBuilder("a;b"), 2))
        // List order beats length at one position.
        assertEquals(Pair(1, 1), DelimitedRangeLambda(listOf("a", "ab"), 1)("xab", 0))
        val single = DelimitedRangeLambda(listOf("ab"), 1)
        assertEquals(Pair(2, 2), single("xxab", 0))
        assertNull(single("xxab", 3))
        val chars = DelimitedRangeLambda(charArrayOf(',', ';'), 2)
        assertEquals(Pair(3, 1), chars("a;b,c", 2))
        assertNull(chars("a;b", 2))
    }
}
