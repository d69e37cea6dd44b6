// Stand-ins for Compose's internal PersistentHashMap and its entries, keys and values views,
// backed by a plain map.
package runtime

import dalneren.ReadOnlyMap

/**
 * The map is backed by contents as passed rather than by Compose's immutable trie, and entryCount
 * is fixed when the map is built.
 */
class PersistentHashMap(@JvmField val contents: Map<Any?, Any?>) : ReadOnlyMap() {
    @JvmField val entryCount: Int = contents.size

    override fun containsKey(key: Any?): Boolean = contents.containsKey(key)

    override fun get(key: Any?): Any? = contents[key]
}

/** Kind 0 is the entries view, kind 1 the keys view. */
class PersistentHashMapSetView<E>(private val map: PersistentHashMap, private val kind: Int) : AbstractSet<E>() {
    override val size: Int get() = map.entryCount

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<E> = (if (kind == 0) map.contents.entries.iterator() else map.contents.keys.iterator()) as Iterator<E>
}

class PersistentHashMapValues(private val map: PersistentHashMap) : AbstractCollection<Any?>() {
    override val size: Int get() = map.entryCount

    override fun iterator(): Iterator<Any?> = map.contents.values.iterator()
}
