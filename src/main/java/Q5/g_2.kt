package Q5

/** An item's click: calls its type's handler with the item. kind tags the type (1 task ... 5 goal). */
class g_2(private val handler: (Any?) -> Any?, kind: Int, private val item: Any) : () -> Any? {
    override fun invoke(): Any? = handler.invoke(item)
}
