/*
 * Gives read-only lists the standard List equality and hashing rules, computed from element
 * iteration. Iteration, list iterators and sublists are all handed to ReadOnlyListIterator and
 * ReadOnlySubList over this list.
 */
package dalneren

abstract class ReadOnlyList : ReadOnlyCollectionBase(), List<Any?> {

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is List<*>) return false
        // The sizes are compared first, so walking both lists in step never calls next on an
        // exhausted iterator of the other list.
        if (this.size != other.size) return false
        val otherIterator = other.iterator()
        for (elem in this) {
            val elemOther = otherIterator.next()
            if ((elem != elemOther)) return false
        }
        return true
    }

    final override fun hashCode(): Int {
        var hashCode = 1
        val iterator = iterator()
        while (iterator.hasNext()) {
            val e = iterator.next()
            // Follows the List hash formula: for a one-element list with element hash h the result
            // is 31 * 1 + h, and a null element adds 0.
            hashCode = 31 * hashCode + (e?.hashCode() ?: 0)
        }
        return hashCode
    }

    override fun indexOf(element: Any?): Int {
        val iterator = this.iterator()
        var index = 0
        while (iterator.hasNext()) {
            if (iterator.next() == element) {
                return index
            } else {
                index++
            }
        }
        return -1
    }

    override fun lastIndexOf(element: Any?): Int {
        // The iterator starts at size, so the first previous() returns the last element. Right
        // after previous(), nextIndex() is that element's index: for size 3 with a match at index
        // 2 it returns 2.
        val iterator = this.listIterator(size)

        while (iterator.hasPrevious()) {
            if (iterator.previous() == element) return iterator.nextIndex()
        }
        return -1
    }

    final override fun iterator(): Iterator<Any?> {
        return ReadOnlyListIterator(this, 0)
    }

    final override fun listIterator(): ListIterator<Any?> {
        return ReadOnlyListIterator(this, 0)
    }

    final override fun listIterator(index: Int): ListIterator<Any?> {
        return ReadOnlyListIterator(this, index)
    }

    final override fun subList(fromIndex: Int, toIndex: Int): List<Any?> {
        return ReadOnlySubList(this, fromIndex, toIndex)
    }
}
