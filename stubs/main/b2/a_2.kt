// Stand-in for the R8-merged lambda of datatransport's SQLiteEventStore.loadClientMetrics: kind 3
// turns the log_event_dropped rows into a ClientMetrics through the builder.
package b2

import android.database.Cursor
import android.database.DatabaseUtils
import com.google.android.gms.internal.ads.nd
import plugin.Mapper

class a_2(
    private val store: d2.i_2,
    private val map: HashMap<Any?, Any?>,
    private val builder: nd,
    private val kind: Int,
) : Mapper {
    override fun apply(t: Any?): Any? {
        val cursor = t as Cursor
        while (cursor.moveToNext()) {
            val sourceList = map.getOrPut(cursor.getString(0)) { ArrayList<Z1.LogEventDropped>() } as ArrayList<Z1.LogEventDropped>
            sourceList.add(Z1.LogEventDropped(cursor.getLong(2), Z1.c_2.of(cursor.getInt(1))))
        }
        for ((logSource, dropped) in map) {
            builder.c!!.add(Z1.LogSourceMetrics(logSource as String, dropped as List<Z1.LogEventDropped>))
        }
        val db = store.a()
        val lastUpload = DatabaseUtils.longForQuery(db, "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", null)
        builder.b = Z1.TimeWindow(lastUpload, store.b.currentTime())
        val pageCount = DatabaseUtils.longForQuery(db, "PRAGMA page_count", null)
        builder.d = Z1.StorageMetrics(pageCount * db.pageSize, store.d.maxStorageSizeInBytes)
        return Z1.a_2(builder.b as Z1.TimeWindow?, builder.c!!.map { it as Z1.LogSourceMetrics }, builder.d as Z1.StorageMetrics?, builder.e)
    }
}
