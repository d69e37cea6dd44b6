/*
 * Holds a topic list whose equality and hash ignore order and duplicates once the sizes match, so
 * [a, a, b] equals [a, b, b].
 */
package topics

import java.util.HashSet

class Topics(topics: List<Any>) {

    @JvmField
    val topics: List<Any> = topics

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Topics) return false
        if (topics.size != other.topics.size) return false
        return HashSet(topics) == HashSet(other.topics)
    }

    override fun hashCode(): Int {
        // Hashing the set keeps hashes equal whenever equals returns true.
        return HashSet(topics).hashCode()
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
