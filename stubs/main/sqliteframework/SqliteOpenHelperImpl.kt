// Stand-in for androidx.sqlite FrameworkSQLiteOpenHelper over the platform SQLiteOpenHelper.
package sqliteframework

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import database.OpenCallback
import java.io.File
import sqlite.OpenHelper

/** useNoBackupDirectory puts a named database under the no-backup files directory. */
class SqliteOpenHelperImpl(
    private val context: Context?,
    private val name: String?,
    private val callback: OpenCallback?,
    private val useNoBackupDirectory: Boolean,
) : OpenHelper {
    private val helper by lazy {
        val cb = callback!!
        val path = if (useNoBackupDirectory && name != null) File(context!!.noBackupFilesDir, name).path else name
        // Only onCreate and onUpgrade reach the callback, while the androidx helper also forwards
        // onConfigure, onOpen and onDowngrade.
        object : SQLiteOpenHelper(context, path, null, cb.version) {
            override fun onCreate(db: SQLiteDatabase) = cb.onCreate(FrameworkSQLiteDatabase(db))

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
                cb.onUpgrade(FrameworkSQLiteDatabase(db), oldVersion, newVersion)
        }
    }

    override val writableDatabase: FrameworkSQLiteDatabase
        get() = FrameworkSQLiteDatabase(helper.writableDatabase)

    override fun close() = helper.close()
}
