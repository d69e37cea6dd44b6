// Stand-ins for datatransport's client-health messages: ClientMetrics with its builder,
// LogEventDropped with its Reason, and the other parts a ClientMetrics holds.
package transport

data class LogEventDropped(val eventsDroppedCount: Long, val reason: Reason) {
    /** number is the value stored in log_event_dropped.reason. */
    enum class Reason(val number: Int) {
        REASON_UNKNOWN(0),
        MESSAGE_TOO_OLD(1),
        INVALID_PAYLOD(5);

        companion object {
            @JvmStatic
            fun of(number: Int) = values().firstOrNull { it.number == number } ?: REASON_UNKNOWN
        }
    }
}

data class LogSourceMetrics(val logSource: String, val logEventDropped: List<LogEventDropped>)

data class TimeWindow(val startMs: Long, val endMs: Long)

data class StorageMetrics(val currentCacheSizeBytes: Long, val maxCacheSizeBytes: Long)

data class ClientMetrics(
    val window: TimeWindow?,
    val logSourceMetrics: List<LogSourceMetrics>,
    val globalMetrics: StorageMetrics?,
    val appNamespace: String?,
) {
    class Builder(kind: Int, flag: Boolean) {
        @JvmField var window: Any? = null
        @JvmField var logSourceMetricsList: MutableList<Any?>? = null
        @JvmField var globalMetrics: Any? = null
        @JvmField var appNamespace: String? = null
    }
}
