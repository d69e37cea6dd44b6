// Stand-ins for androidx.sqlite SupportSQLiteOpenHelper and its Factory.
package sqlite

import callbacks.OpenHelperConfig
import sqliteframework.FrameworkSQLiteDatabase

/**
 * It has no readableDatabase, databaseName or write-ahead setting, unlike SupportSQLiteOpenHelper.
 */
interface OpenHelper {
    /** The writable database. */
    val writableDatabase: FrameworkSQLiteDatabase

    fun close()
}

interface OpenHelperFactory {
    fun create(config: OpenHelperConfig): OpenHelper
}
