/*
 * Supplies the read side of Map by casting itself to PersistentHashMap. Size, emptiness and the
 * entry, key and value views all depend on that cast, so a subclass that is not a
 * PersistentHashMap throws ClassCastException there. Equality, hashing and text are built on those
 * views.
 */
package dalneren

import runtime.PersistentHashMap
import runtime.PersistentHashMapSetView
import runtime.PersistentHashMapValues

abstract class ReadOnlyMap : Map<Any?, Any?> {

    override fun containsValue(value: Any?): Boolean {
        // An empty map returns false at once, without creating an iterator.
        if (entries.isEmpty()) return false
        val iterator = entries.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().value == value) return true
        }
        return false
    }

    // The views and the size come from the concrete map implementation
    final override val entries: Set<Map.Entry<Any?, Any?>>
        get() = PersistentHashMapSetView(this as PersistentHashMap, 0)
    final override val keys: Set<Any?>
        get() = PersistentHashMapSetView(this as PersistentHashMap, 1)
    final override val values: Collection<Any?>
        get() = PersistentHashMapValues(this as PersistentHashMap)

    final override val size: Int
        get() = (this as PersistentHashMap).entryCount

    final override fun isEmpty(): Boolean = (this as PersistentHashMap).entryCount == 0

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Map<*, *>) return false
        if (this.size != other.size) return false
        return other.entries.all { entry ->
            val key = entry.key
            val value = entry.value
            val ownValue = get(key)
            // A null from get can mean either a missing key or a stored null, so containsKey
            // decides. If the other map holds k=null and this one lacks k, the values compare
            // equal but containsKey is false, so the maps are unequal.
            value == ownValue && (ownValue != null || containsKey(key))
        }
    }

    final override fun hashCode(): Int = entries.hashCode()

    /**
     * Two entries a→1 and b→2 print as {a=1, b=2}, in the order of the entries view.
     */
    final override fun toString(): String =
        entries.joinToString(", ", "{", "}") { "${it.key}=${it.value}" }
}
