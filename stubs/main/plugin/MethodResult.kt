// Stand-in for the reply object Flutter hands a MethodCallHandler: one reply per call.
package plugin

import channels.ChannelResult

class MethodResult(private val onReply: (MethodResult) -> Unit = {}) : ChannelResult {
    var replied = false
        private set
    var value: Any? = null
        private set
    var errorCode: String? = null
        private set
    var errorMessage: String? = null
        private set
    var notImplemented = false
        private set

    private fun reply() {
        check(!replied) { "Reply already submitted" }
        replied = true
        onReply(this)
    }

    override fun success(value: Any?) {
        this.value = value
        reply()
    }

    // details is dropped here; Flutter's result sends it to Dart with code and message.
    override fun error(code: String, message: String?, details: Any?) {
        errorCode = code
        errorMessage = message
        reply()
    }

    override fun notImplemented() {
        notImplemented = true
        reply()
    }

    override fun toString(): String = when {
        !replied -> "no reply"
        notImplemented -> "not implemented"
        errorCode != null -> "error $errorCode: $errorMessage"
        else -> "reply ${render(value)}"
    }

    companion object {
        fun render(value: Any?): String = when (value) {
            is Array<*> -> value.joinToString(", ", "[", "]") { render(it) }
            is Collection<*> -> value.joinToString(", ", "[", "]") { render(it) }
            is Map<*, *> -> value.entries.joinToString(", ", "{", "}") { "${render(it.key)}: ${render(it.value)}" }
            is String -> "\"$value\""
            else -> value.toString()
        }
    }
}
