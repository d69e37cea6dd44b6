package dalneren

abstract class ReadOnlySet : ReadOnlyCollectionBase(), Set<Any?> {

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Set<*>) return false
        val o = other
        if (this.size != o.size) return false
        // With sizes equal, containing every element of the other set is enough.
        return containsAll(other)
    }

    /**
     * Summing makes the hash independent of order; null counts as 0.
     */
    final override fun hashCode(): Int {
        var hashCode = 0
        val i = iterator()
        while (i.hasNext()) {
            val e = i.next()
            hashCode += e?.hashCode() ?: 0
        }
        return hashCode
    }
}
