// Stand-ins for the Kotlin stdlib's AbstractCollection and the AbstractList iterators and sub-list.
package dalneren

abstract class ReadOnlyCollectionBase : Collection<Any?> {
    abstract override val size: Int

    abstract override fun iterator(): Iterator<Any?>

    override fun contains(element: Any?): Boolean = any { it == element }

    override fun containsAll(elements: Collection<Any?>): Boolean = elements.all { contains(it) }

    override fun isEmpty(): Boolean = size == 0

    override fun toString(): String = joinToString(", ", "[", "]") { if (it === this) "(this Collection)" else it.toString() }
}

class ReadOnlyListIterator(private val list: ReadOnlyList, private var index: Int) : ListIterator<Any?> {
    init {
        if (index < 0 || index > list.size) throw IndexOutOfBoundsException("index: $index, size: ${list.size}")
    }

    override fun hasNext() = index < list.size

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        return list[index++]
    }

    override fun hasPrevious() = index > 0

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        return list[--index]
    }

    override fun nextIndex() = index

    override fun previousIndex() = index - 1
}

class ReadOnlySubList(private val list: ReadOnlyList, private val from: Int, to: Int) : ReadOnlyList(), RandomAccess {
    override val size: Int = to - from

    init {
        if (from < 0 || to > list.size) throw IndexOutOfBoundsException("fromIndex: $from, toIndex: $to, size: ${list.size}")
        if (from > to) throw IllegalArgumentException("fromIndex: $from > toIndex: $to")
    }

    override fun get(index: Int): Any? {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
        return list[from + index]
    }
}
