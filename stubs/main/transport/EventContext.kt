// Stand-in for datatransport's TransportContext: backend, priority and extras, compared by value.
package transport

import priority.EventPriority

/**
 * Unlike datatransport's TransportContext, which prints backend, priority and Base64 extras,
 * toString here is Object's default.
 */
class EventContext(val backendName: String, val priority: EventPriority, val extras: ByteArray?) {
    override fun equals(other: Any?) = other is EventContext && backendName == other.backendName &&
        priority == other.priority && extras.contentEquals(other.extras)

    override fun hashCode() = (backendName.hashCode() * 31 + priority.hashCode()) * 31 + extras.contentHashCode()

    class Builder {
        private var backendName: String? = null
        var priority: EventPriority? = EventPriority.DEFAULT
        var extras: ByteArray? = null

        fun setBackendName(name: String): Builder {
            backendName = name
            return this
        }

        fun build() = EventContext(
            backendName ?: throw IllegalStateException("Missing required properties: backendName"),
            priority ?: throw IllegalStateException("Missing required properties: priority"),
            extras,
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
