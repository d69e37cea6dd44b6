/*
 * Checks that ReadOnlyList and ReadOnlySet, given only a size and element access, behave as
 * java.util lists and sets for equality in both directions, hashCode, search, subList and
 * toString. It also checks that PersistentHashMap compares, hashes and shows its views like a
 * HashMap.
 */
package dalneren

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runtime.PersistentHashMap

@RunWith(RobolectricTestRunner::class)
class ReadOnlyCollectionsTest {
    @Test
    fun listEqualsHashesAndSearchesAsAList() {
        // Only size and get are supplied; everything asserted below comes from the base class.
        val list = object : ReadOnlyList() {
            override val size = 3

            override fun get(index: Int): Any? = arrayOf("x", null, "x")[index]
        }
        val same = listOf("x", null, "x")
        assertTrue(list == same && same == list && ArrayList(list) == same)
        assertEquals(same.hashCode(), list.hashCode())
        // A differing element, a shorter list and a set with the same elements are all unequal.
        assertFalse(list.equals(listOf("x", null, "y")) || list.equals(listOf("x", null)) || list.equals(setOf("x", null)))
        // The first x is at 0, the last at 2, null at 1, and the missing y gives -1.
        assertEquals(listOf(0, 2, 1, -1), listOf(list.indexOf("x"), list.lastIndexOf("x"), list.indexOf(null), list.lastIndexOf("y")))
        assertEquals(listOf(null, "x"), list.subList(1, 3))
        assertEquals("[x, null, x]", list.toString())
    }

    @Test
    fun setEqualityIgnoresOrder() {
        val set = object : ReadOnlySet() {
            override val size = 2

            override fun iterator() = listOf<Any?>(1, 2).iterator()
        }
        assertTrue(set == setOf(2, 1) && setOf(2, 1) == set)
        assertEquals(setOf(2, 1).hashCode(), set.hashCode())
        // A different element, a smaller set and a list with the same elements are all unequal.
        assertFalse(set.equals(setOf(1, 3)) || set.equals(setOf(1)) || set.equals(listOf(1, 2)))
    }

    @Test
    fun mapEqualsHashesAndShowsItsViewsAsAMap() {
        // A linked map fixes the order a then b, which toString and the values list rely on.
        val map = PersistentHashMap(linkedMapOf("a" to 1, "b" to null))
        val same = hashMapOf("a" to 1, "b" to null)
        assertTrue(map == same && same == map)
        assertEquals(same.hashCode(), map.hashCode())
        // A null value matches only a key the map holds.
        assertNotEquals(map, hashMapOf("a" to 1, "c" to null))
        assertTrue(map.containsValue(null) && !map.containsValue(2))
        assertEquals("{a=1, b=null}", map.toString())
        assertEquals(same.keys, map.keys)
        assertEquals(same.entries, map.entries)
        assertEquals(listOf(1, null), map.values.toList())
    }
}
