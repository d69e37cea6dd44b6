// Stand-in for datatransport's SQLiteEventStore.Function: a step run on a database or cursor.
package plugin

interface Mapper {
    fun apply(t: Any?): Any?
}
