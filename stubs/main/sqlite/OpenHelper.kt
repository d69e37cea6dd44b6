// Stand-ins for androidx.sqlite SupportSQLiteOpenHelper and its Factory.
package sqlite

import callbacks.OpenHelperConfig

interface OpenHelper {
    /** The writable database. */
    fun F(): e1.a_2

    fun close()
}

interface OpenHelperFactory {
    fun create(config: OpenHelperConfig): OpenHelper
}
