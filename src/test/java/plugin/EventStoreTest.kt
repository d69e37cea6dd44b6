/*
 * Drives SQLiteEventStore and Uploader directly on Robolectric's SQLite. Rows are inserted raw
 * into transport_contexts, events and event_metadata. The store's and uploader's operations are
 * then invoked through CallbackDispatcher or PluginHandler with integer selectors, and the tables
 * are read back. store, db and uploader share one database per test instance, and the Uploader is
 * built with the store passed twice. ids and dropped turn the result tables into plain lists, so a
 * whole outcome can be checked in a single assertion.
 */
package plugin

import android.content.ContentValues
import android.database.DatabaseUtils.longForQuery
import app.alarm.ReminderHelper
import callbacks.CallbackDispatcher
import eventstore.EventStoreConfig
import eventstore.PersistedEvent
import eventstore.SQLiteEventStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import priority.EventPriority
import scheduling.WorkInitializer
import scheduling.WorkScheduler
import transport.ClientMetrics
import transport.EventContext
import transport.LogEventDropped
import upload.Uploader

/** The datatransport store's critical sections on Robolectric's SQLite, as the uploader runs them. */
@RunWith(RobolectricTestRunner::class)
class EventStoreTest {
    private val store = SQLiteEventStore(ReminderHelper(14), EventStoreConfig(3, 60_000), getApplication(), null)
    private val db = store.getDb()
    private val uploader = Uploader(store, store)

    /**
     * Priority is stored as the enum's ordinal, so a context row is identified by its backend name
     * together with that number.
     */
    private fun context(backend: String, priority: EventPriority) = db.insert("transport_contexts", null,
        ContentValues().apply { put("backend_name", backend); put("priority", priority.ordinal) })

    /**
     * Events default to the current time, which keeps them out of the cleanup; only the cleanup
     * test passes an old timestamp.
     */
    private fun event(context: Long, name: String = "t", time: Long = System.currentTimeMillis()) = db.insert("events", null,
        ContentValues().apply {
            put("context_id", context); put("transport_name", name); put("timestamp_ms", time)
            put("uptime_ms", 0); put("payload", byteArrayOf(1))
        })

    private fun metadata(event: Long, name: String, value: String) = db.insert("event_metadata", null,
        ContentValues().apply { put("event_id", event); put("name", name); put("value", value) })

    /**
     * generateSequence stops at the first null, which comes once the cursor has no more rows; use
     * then closes the cursor.
     */
    private fun ids(table: String = "events") = db.rawQuery("SELECT rowid FROM $table", null).use { c ->
        generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList()
    }

    /**
     * Formats each row as source/reason=count. For example, source a with reason 5 and count 4
     * gives "a/5=4", so whole sets compare at once.
     */
    private fun dropped() = db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", null)
        .use { c -> generateSequence { if (c.moveToNext()) "${c.getString(0)}/${c.getInt(1)}=${c.getLong(2)}" else null }.toList() }

    private fun ctx(priority: EventPriority) = EventContext.builder().setBackendName("cct").also { it.priority = priority }.build()

    @Test
    fun loadsABatchFilledFromOtherPrioritiesWithMetadata() {
        val default = context("cct", EventPriority.DEFAULT)
        val (a, b) = event(default) to event(default)
        val low = event(context("cct", EventPriority.VERY_LOW))
        event(context("cct", EventPriority.HIGHEST))
        event(context("other", EventPriority.VERY_LOW))
        metadata(a, "k", "v"); metadata(low, "x", "y"); metadata(low, "z", "w")
        // Loading for the DEFAULT cct context returns its own two events first, then fills in the
        // VERY_LOW cct event. The HIGHEST cct event and the event on the other backend are left
        // out, so the batch holds three.
        val batch = store.inTransaction(CallbackDispatcher(store, 0, ctx(EventPriority.DEFAULT))) as List<PersistedEvent>
        assertEquals(listOf(a, b, low), batch.map { it.id })
        assertEquals(listOf(mapOf("k" to "v"), emptyMap(), mapOf("x" to "y", "z" to "w")), batch.map { it.event.metadata })
        // The filled-in event keeps its own context's priority, not the priority the batch was
        // requested for.
        assertEquals(ctx(EventPriority.VERY_LOW), batch[2].eventContext)
    }

    @Test
    fun deletesExactlyTheGivenEvents() {
        val c = context("cct", EventPriority.DEFAULT)
        event(c); event(c)
        val kept = event(c)
        val batch = store.inTransaction(CallbackDispatcher(store, 0, ctx(EventPriority.DEFAULT))) as List<*>
        // Deleting the first two loaded events returns null and leaves only the third row; an
        // empty list also returns null and deletes nothing.
        assertNull(CallbackDispatcher(uploader, 6, batch.take(2)).execute())
        assertNull(CallbackDispatcher(uploader, 6, emptyList<PersistedEvent>()).execute())
        assertEquals(listOf(kept), ids())
    }

    @Test
    fun addsUpInvalidPayloadDropsThenLoadsAndResetsClientMetrics() {
        // Reporting the same drops twice adds the counts up: a gives 2+2=4 and b gives 1+1=2, both
        // under reason 5.
        repeat(2) { CallbackDispatcher(uploader, 7, hashMapOf("a" to 2, "b" to 1)).execute() }
        assertEquals(setOf("a/5=4", "b/5=2"), dropped().toSet())
        // Loading client metrics groups the recorded drops by log source, with one LogEventDropped
        // per source carrying the summed count.
        val metrics = PluginHandler(store, 22).execute() as ClientMetrics
        assertEquals(mapOf("a" to listOf(LogEventDropped(4, LogEventDropped.Reason.INVALID_PAYLOD)), "b" to listOf(LogEventDropped(2, LogEventDropped.Reason.INVALID_PAYLOD))),
            metrics.logSourceMetrics.associate { it.logSource to it.logEventDropped })
        val before = System.currentTimeMillis()
        // Resetting clears log_event_dropped and stamps last_metrics_upload_ms with the current
        // time, which the before..now range below brackets.
        assertNull(PluginHandler(uploader, 24).execute())
        assertEquals(emptyList<String>(), dropped())
        val stamp = longForQuery(db, "SELECT last_metrics_upload_ms FROM global_log_event_state", null)
        assertTrue(stamp in before..System.currentTimeMillis())
        val reset = PluginHandler(store, 22).execute() as ClientMetrics
        assertEquals(0, reset.logSourceMetrics.size)
        // After the reset no sources remain, and the new metrics window starts at that stamp.
        assertEquals(stamp, reset.window!!.startMs)
    }

    @Test
    fun cleansEventsOlderThanTheAgeLimitAsTooOld() {
        val c = context("cct", EventPriority.DEFAULT)
        val old = System.currentTimeMillis() - 120_000
        // Three events 120 s old are cleaned and counted per transport name under reason 1, giving
        // t1=2 and t2=1, while the fresh t1 event stays.
        event(c, "t1", old); event(c, "t1", old); event(c, "t2", old)
        val fresh = event(c, "t1")
        // The cleanup returns how many rows it removed, here 3.
        assertEquals(3, PluginHandler(store, 23).execute())
        assertEquals(listOf(fresh), ids())
        assertEquals(setOf("t1/1=2", "t2/1=1"), dropped().toSet())
    }

    @Test
    fun schedulesEveryContextWithEventsOnce() {
        val seen = ArrayList<EventContext>()
        val c = context("cct", EventPriority.HIGHEST)
        event(c); event(c)
        event(context("cct", EventPriority.VERY_LOW))
        context("cct", EventPriority.DEFAULT)
        // WorkInitializer over the store schedules each context that has events, with attempt 1
        // and force false. The DEFAULT context has no events, and the HIGHEST context has two
        // events but is expected once.
        PluginHandler(WorkInitializer(store, object : WorkScheduler {
            override fun schedule(context: EventContext, attemptNumber: Int, force: Boolean) { if (attemptNumber == 1 && !force) seen.add(context) }
        }), 0).execute()
        assertEquals(setOf(ctx(EventPriority.HIGHEST), ctx(EventPriority.VERY_LOW)), seen.toSet())
        // Checking the size as well rules out duplicates that the set comparison above would hide.
        assertEquals(2, seen.size)
    }
}
