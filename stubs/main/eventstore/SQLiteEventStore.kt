// Stand-in for datatransport's SQLiteEventStore (also its ClientHealthMetricsStore).
package eventstore

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Base64
import app.alarm.ReminderHelper
import plugin.Mapper
import transport.EventContext
import transport.LogEventDropped

/** datatransport's EventStoreConfig: batch size, event clean-up age and storage cap. */
class EventStoreConfig(
    val loadBatchSize: Int = 200,
    val eventCleanUpAge: Long = 7 * 24 * 60 * 60 * 1000L,
    val maxStorageSizeInBytes: Long = 10 * 1024 * 1024L,
)

/** [name] null keeps the database in memory. */
class SQLiteEventStore(@JvmField val wallClock: ReminderHelper, @JvmField val config: EventStoreConfig, context: Context, name: String?) {
    private val helper = object : SQLiteOpenHelper(context, name, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)")
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL)")
            db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)")
            db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY(log_source, reason))")
            db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER PRIMARY KEY)")
            db.execSQL("INSERT INTO global_log_event_state VALUES (?)", arrayOf(wallClock.currentTime()))
        }

        // Empty here; datatransport's SchemaManager runs its schema migrations on upgrade.
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    fun getDb(): SQLiteDatabase = helper.writableDatabase

    fun inTransaction(fn: Mapper): Any? {
        val db = getDb()
        // Begins at once; datatransport's store retries a locked database until its lock timeout
        // before giving up.
        db.beginTransaction()
        try {
            val result = fn.apply(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    /** Adds count to the (logSource, reason) row of log_event_dropped, creating it if absent. */
    fun recordLogEventDropped(count: Long, reason: LogEventDropped.Reason, logSource: String) {
        inTransaction(object : Mapper {
            override fun apply(t: Any?): Any? {
                val db = t as SQLiteDatabase
                val args = arrayOf(logSource, reason.number.toString())
                val exists = tryWithCursor(db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args),
                    object : Mapper {
                        override fun apply(t: Any?) = (t as Cursor).count > 0
                    }) as Boolean
                if (exists) {
                    db.execSQL(
                        "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        arrayOf<Any>(count, logSource, reason.number),
                    )
                } else {
                    val row = ContentValues()
                    row.put("log_source", logSource)
                    row.put("reason", reason.number)
                    row.put("events_dropped_count", count)
                    db.insert("log_event_dropped", null, row)
                }
                return null
            }
        })
    }

    /** At most limit events of ctx's transport_contexts row, oldest id first. */
    fun loadEvents(db: SQLiteDatabase, ctx: EventContext, limit: Int): MutableList<PersistedEvent> {
        val events = ArrayList<PersistedEvent>()
        val extras = ctx.extras?.let { Base64.encodeToString(it, Base64.DEFAULT) }
        val contextId = db.rawQuery(
            "SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ? AND " +
                if (extras == null) "extras IS NULL" else "extras = ?",
            listOfNotNull<String>(ctx.backendName, ctx.priority.ordinal.toString(), extras).toTypedArray(),
        ).use { if (it.moveToFirst()) it.getLong(0) else return events }
        db.query(
            "events", arrayOf("_id", "transport_name", "timestamp_ms", "uptime_ms", "payload"),
            "context_id = ?", arrayOf(contextId.toString()), null, null, "_id", limit.toString(),
        ).use {
            while (it.moveToNext()) {
                // Metadata is always empty here; datatransport's loadEvents also fills each
                // event's metadata from event_metadata.
                val event = EventInternal(it.getString(1), it.getLong(2), it.getLong(3), it.getBlob(4), emptyMap())
                events.add(PersistedEvent(it.getLong(0), ctx, event))
            }
        }
        return events
    }

    companion object {
        /** Runs fn on the cursor, then closes it. */
        @JvmStatic
        fun tryWithCursor(cursor: Cursor, fn: Mapper): Any? = cursor.use { fn.apply(it) }

        /** "(id1,id2,…)" of the PersistedEvents. */
        @JvmStatic
        fun toIdList(events: Iterable<*>): String = events.joinToString(",", "(", ")") { (it as PersistedEvent).id.toString() }
    }
}
