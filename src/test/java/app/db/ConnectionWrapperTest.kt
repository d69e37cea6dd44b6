/*
 * Opens a real SQLite file through the helper factory of ReminderHelper kind 0 and runs a query
 * through ConnectionWrapper's transaction path. The callback seeds table t with a single row, so
 * both the query result and the closing of the statement can be checked exactly.
 */
package app.db

import android.database.SQLException
import androidx.room.driver.SupportSQLiteDriver
import app.alarm.ReminderHelper
import callbacks.OpenHelperConfig
import coroutines.ContinuationImpl
import database.OpenCallback
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sqliteframework.FrameworkSQLiteDatabase

@RunWith(RobolectricTestRunner::class)
class ConnectionWrapperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val callback = object : OpenCallback(1) {
        override fun onCreate(db: FrameworkSQLiteDatabase) {
            db.db.execSQL("CREATE TABLE t(a INTEGER, b TEXT)")
            db.db.execSQL("INSERT INTO t VALUES(5, 'five')")
        }

        override fun onUpgrade(db: FrameworkSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    /**
     * noBackup chooses the directory: noBackupFilesDir when true and the usual database path
     * otherwise, as the first test checks.
     */
    private fun open(name: String, noBackup: Boolean) = ReminderHelper(0).create(OpenHelperConfig(context, name, callback, noBackup))

    @Test
    fun openHelperFactoryOpensTheConfiguredFile() {
        assertEquals(context.getDatabasePath("x.db").path, open("x.db", false).writableDatabase.db.path)
        assertEquals(File(context.noBackupFilesDir, "y.db").path, open("y.db", true).writableDatabase.db.path)
    }

    @Test
    fun connectionRunsAStatementBlockThenCloses() {
        val helper = open("x.db", false)
        val wrapper = ConnectionWrapper(SupportSQLiteDriver(helper))
        val completion = object : ContinuationImpl(null) {
            // Hands back whatever result it is resumed with.
            override fun invokeSuspend(result: Any?) = result
        }
        lateinit var statement: CursorStatement
        val row = wrapper.invokeWithTransaction({ connection, continuation ->
            QueryDelegate(connection as ScopedConnection).usePrepared("SELECT a, b FROM t", { s ->
                statement = s as CursorStatement
                // The first step lands on the only row (5, 'five'), and the second step returns
                // false, giving "5/five/b/false".
                assertTrue(s.step())
                "${s.getLong(0)}/${s.getString(1)}/${s.getColumnName(1)}/${s.step()}"
            }, continuation as ContinuationImpl)
        }, completion)
        // The block's value comes back directly, so nothing in the block suspended.
        assertEquals("5/five/b/false", row)
        // usePrepared closes the statement after the block, so reading the statement afterwards
        // fails.
        val e = assertThrows(SQLException::class.java) { statement.getLong(0) }
        assertEquals("Error code: 21, message: statement is closed", e.message)
        val db = helper.writableDatabase.db
        // db is taken before close so its state can be checked afterwards, and closing the wrapper
        // closes the helper's database.
        wrapper.close()
        assertFalse(db.isOpen)
    }
}
