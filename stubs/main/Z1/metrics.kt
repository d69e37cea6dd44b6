// Stand-ins for datatransport's client-health messages under their obfuscated names:
// c_2 = LogEventDropped.Reason, a_2 = ClientMetrics, with the parts a ClientMetrics holds.
package Z1

/** number is the value stored in log_event_dropped.reason. */
enum class c_2(val number: Int) {
    REASON_UNKNOWN(0),
    MESSAGE_TOO_OLD(1),
    INVALID_PAYLOD(5);

    companion object {
        @JvmStatic
        fun of(number: Int) = values().firstOrNull { it.number == number } ?: REASON_UNKNOWN
    }
}

data class LogEventDropped(val eventsDroppedCount: Long, val reason: c_2)

data class LogSourceMetrics(val logSource: String, val logEventDropped: List<LogEventDropped>)

data class TimeWindow(val startMs: Long, val endMs: Long)

data class StorageMetrics(val currentCacheSizeBytes: Long, val maxCacheSizeBytes: Long)

data class a_2(
    val window: TimeWindow?,
    val logSourceMetrics: List<LogSourceMetrics>,
    val globalMetrics: StorageMetrics?,
    val appNamespace: String?,
)
