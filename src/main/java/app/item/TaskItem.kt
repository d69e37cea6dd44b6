/*
 * Adds a state to a child-holding item; status wraps it for the checkbox, and cacheValue pairs the
 * item itself with its id key.
 */
package app.item

import app.lists.ListEntry

/**
 * An item with a state (task, recurring task, goal); its status checkbox shows stateIndex.
 */
abstract class TaskItem : SubtaskSource() {
    abstract val stateIndex: Int

    fun status(): ListEntry = ListEntry(stateIndex)

    /** The item cache is keyed by item id and holds the item itself. */
    fun cacheKey(): Any? = id

    fun cacheValue(): Any? = this
}
