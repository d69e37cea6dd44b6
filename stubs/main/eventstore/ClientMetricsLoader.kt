// Stand-in for the merged lambda of datatransport's SQLiteEventStore.loadClientMetrics: kind 3
// turns the log_event_dropped rows into a ClientMetrics through the builder.
package eventstore

import android.database.Cursor
import android.database.DatabaseUtils
import plugin.Mapper
import transport.ClientMetrics
import transport.LogEventDropped
import transport.LogSourceMetrics
import transport.StorageMetrics
import transport.TimeWindow

class ClientMetricsLoader(
    private val store: SQLiteEventStore,
    private val map: HashMap<Any?, Any?>,
    private val builder: ClientMetrics.Builder,
    private val kind: Int,
) : Mapper {
    override fun apply(t: Any?): Any? {
        val cursor = t as Cursor
        while (cursor.moveToNext()) {
            val sourceList = map.getOrPut(cursor.getString(0)) { ArrayList<LogEventDropped>() } as ArrayList<LogEventDropped>
            // Reason.of knows only 0, 1 and 5 here, so 2, 3, 4 and 6 become REASON_UNKNOWN, though
            // datatransport has a reason for each of them.
            sourceList.add(LogEventDropped(cursor.getLong(2), LogEventDropped.Reason.of(cursor.getInt(1))))
        }
        for ((logSource, dropped) in map) {
            builder.logSourceMetricsList!!.add(LogSourceMetrics(logSource as String, dropped as List<LogEventDropped>))
        }
        val db = store.getDb()
        val lastUpload = DatabaseUtils.longForQuery(db, "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", null)
        builder.window = TimeWindow(lastUpload, store.wallClock.currentTime())
        val pageCount = DatabaseUtils.longForQuery(db, "PRAGMA page_count", null)
        builder.globalMetrics = StorageMetrics(pageCount * db.pageSize, store.config.maxStorageSizeInBytes)
        return ClientMetrics(builder.window as TimeWindow?, builder.logSourceMetricsList!!.map { it as LogSourceMetrics }, builder.globalMetrics as StorageMetrics?, builder.appNamespace)
    }
}
