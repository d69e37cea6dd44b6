// Stand-ins for Compose's internal PersistentHashMap and its entries, keys and values views under
// the names R8 gave them, backed by a plain map.
package x

import dalneren.ReadOnlyMap

class c_2(@JvmField val a: Map<Any?, Any?>) : ReadOnlyMap() {
    @JvmField val b: Int = a.size

    override fun containsKey(key: Any?): Boolean = a.containsKey(key)

    override fun get(key: Any?): Any? = a[key]
}

/** Kind 0 is the entries view, kind 1 the keys view. */
class j_2<E>(private val map: c_2, private val kind: Int) : AbstractSet<E>() {
    override val size: Int get() = map.b

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<E> = (if (kind == 0) map.a.entries.iterator() else map.a.keys.iterator()) as Iterator<E>
}

class l_2(private val map: c_2) : AbstractCollection<Any?>() {
    override val size: Int get() = map.b

    override fun iterator(): Iterator<Any?> = map.a.values.iterator()
}
