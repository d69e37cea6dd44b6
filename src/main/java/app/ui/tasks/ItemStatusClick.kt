/*
 * Adapts a status click to the item handler: the status argument is dropped, and only the bound
 * item is passed.
 */
package app.ui.tasks

/**
 * An item's status checkbox callback: like the item's click, it calls the type's handler with the
 * item. kind tags the type (1 task, 2 recurring task, 3 goal).
 */
class ItemStatusClick(private val handler: (Any?) -> Any?, kind: Int, private val item: Any) : (Any?) -> Any? {
    override fun invoke(status: Any?): Any? = handler.invoke(item)
}
