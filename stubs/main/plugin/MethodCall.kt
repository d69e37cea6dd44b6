// Stand-in for Flutter's MethodCall: the method name and its arguments.
package plugin

class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?) {
    /** The named argument of map arguments; null when there are no arguments. */
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = when (arguments) {
        // Unlike Flutter, JSONObject arguments throw here.
        null -> null
        is Map<*, *> -> arguments[key] as T?
        else -> throw ClassCastException(arguments.javaClass.name + " has no named arguments")
    }
}
