package Q5

/** An item's click: calls its type's handler with the item. kind tags the type (1 task ... 5 goal). */
class g_2(private val handler: r5.c_2, kind: Int, private val item: Any) : r5.a_2 {
    override fun invoke(): Any? = handler.invoke(item)
}
