// Stand-in for a datatransport SQLiteEventStore lambda (kind 3: loadActiveContexts).
package eventstore

import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import plugin.Mapper
import priority.EventPriority
import transport.EventContext

class ActiveContextsQuery(private val kind: Int) : Mapper {
    /** Every transport context that has events. */
    override fun apply(t: Any?): Any? {
        val contexts = ArrayList<EventContext>()
        (t as SQLiteDatabase).rawQuery(
            "SELECT DISTINCT t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
            arrayOf(),
        ).use {
            while (it.moveToNext()) {
                val builder = EventContext.builder().setBackendName(it.getString(1))
                // An unknown number throws ArrayIndexOutOfBoundsException here, whereas
                // datatransport's PriorityMapping.valueOf throws IllegalArgumentException.
                builder.priority = EventPriority.values()[it.getInt(2)]
                builder.extras = it.getString(3)?.let { extras -> Base64.decode(extras, Base64.DEFAULT) }
                contexts.add(builder.build())
            }
        }
        return contexts
    }
}
