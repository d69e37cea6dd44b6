/*
 * Declares what an item card reads: identity, text, tags, location, priority with its colour, and
 * how many children exist and how many of them are done.
 */
package app.item

import app.widget.TagSpan

/**
 * An item that can hold child items: folders and projects, and through TaskItem every item with a
 * state.
 */
abstract class SubtaskSource : ItemData() {
    abstract val id: String
    abstract val description: String
    abstract val tags: List<TagSpan>
    abstract val location: String?
    abstract val priorityIndex: Int
    abstract val priorityColorHex: Long
    abstract val childrenCount: Int
    abstract val completedChildrenCount: Int
}
