/*
 * Binds an item to its type's handler, giving the list a no-argument click lambda.
 */
package app.ui.tasks

/** An item's click: calls its type's handler with the item. kind tags the type (1 task ... 5 goal). */
class ItemClick(private val handler: (Any?) -> Any?, kind: Int, private val item: Any) : () -> Any? {
    override fun invoke(): Any? = handler.invoke(item)
}
