// Stand-ins for androidx.sqlite's SupportSQLiteConnection, SupportSQLiteStatement and Room's
// SupportSQLitePooledConnection over a framework database.
package app.db

import android.database.Cursor
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import sqliteframework.FrameworkSQLiteDatabase

class ConnectionAdapter(@JvmField val db: FrameworkSQLiteDatabase) {
    fun prepare(sql: String): CursorStatement = SqlStatement(db, sql)
}

/** Queries (SELECT, PRAGMA, WITH) read through a cursor; other statements run on step. */
class SqlStatement(handle: FrameworkSQLiteDatabase, sql: String) : CursorStatement(handle, sql) {
    private val query = sql.trimStart().uppercase().let { s -> listOf("SELECT", "PRAGMA", "WITH").any { s.startsWith(it) } }
    private var cursor: Cursor? = null

    private fun rows(): Cursor {
        checkNotClosed()
        if (!query) SQLiteErrors.throwSQLiteException(21, "no row")
        return cursor ?: handle.db.rawQuery(sql, null).also { cursor = it }
    }

    override fun step(): Boolean {
        if (query) return rows().moveToNext()
        checkNotClosed()
        handle.db.execSQL(sql)
        return false
    }

    override fun reset() {
        checkNotClosed()
        cursor?.close()
        cursor = null
    }

    override fun getColumnCount(): Int {
        checkNotClosed()
        return if (query) rows().columnCount else 0
    }

    override fun getColumnName(i: Int): String = rows().getColumnName(i)

    override fun getLong(i: Int): Long = rows().getLong(i)

    override fun getString(i: Int): String? = rows().getString(i)

    override fun isNull(i: Int): Boolean = rows().isNull(i)

    override fun close() {
        cursor?.close()
        closed = true
    }
}

class ScopedConnection(private val connection: ConnectionAdapter) {
    /** Runs block on a statement for sql and always closes the statement. */
    suspend fun withStatement(sql: String, block: (Any?) -> Any?): Any? {
        val statement = connection.prepare(sql)
        try {
            return block(statement)
        } finally {
            statement.close()
        }
    }

    /** Runs block(QueryDelegate, continuation) inside one transaction, committed when it returns. */
    suspend fun execute(type: Any?, block: ((Any?, Any?) -> Any?)?): Any? {
        // The type argument is ignored, so every call opens the framework's default exclusive
        // transaction, where Room begins the kind of transaction that type names.
        val db = connection.db.db
        db.beginTransaction()
        try {
            val result = suspendCoroutineUninterceptedOrReturn<Any?> { block!!(QueryDelegate(this), it) }
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }
}
