/*
 * Gives read-only sets the Set equality and hashing rules: sets are equal when their sizes match
 * and this set contains every element of the other. The hash is the sum of the element hashes, so
 * element order does not change it, and a null element adds 0.
 */
package dalneren

abstract class ReadOnlySet : ReadOnlyCollectionBase(), Set<Any?> {

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Set<*>) return false
        if (this.size != other.size) return false
        return containsAll(other)
    }

    final override fun hashCode(): Int {
        var hashCode = 0
        val iterator = iterator()
        while (iterator.hasNext()) {
            val e = iterator.next()
            hashCode += e?.hashCode() ?: 0
        }
        return hashCode
    }
}
