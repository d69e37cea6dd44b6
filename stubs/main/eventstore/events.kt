// Stand-ins for datatransport's persisted-event types: CriticalSection, EventInternal,
// PersistedEvent and the metadata pair of an event.
package eventstore

import transport.EventContext

/** SynchronizationGuard.CriticalSection. */
interface Executable {
    fun execute(): Any?
}

data class Metadata(val key: String, val value: String)

/**
 * Unlike datatransport's AutoValue EventInternal, this has no value equals or hashCode, so events
 * compare by identity.
 */
class EventInternal(
    val transportName: String,
    val eventMillis: Long,
    val uptimeMillis: Long,
    val payload: ByteArray,
    val metadata: Map<String, String>,
) {
    fun toBuilder() = Builder(this)

    class Builder(private val from: EventInternal) {
        private val metadata = HashMap(from.metadata)

        fun addMetadata(key: String, value: String): Builder {
            metadata[key] = value
            return this
        }

        fun build() = EventInternal(from.transportName, from.eventMillis, from.uptimeMillis, from.payload, metadata)
    }
}

class PersistedEvent(val id: Long, val eventContext: EventContext, val event: EventInternal)
