// Stand-in for androidx.sqlite SupportSQLiteOpenHelper.Callback.
package database

import sqliteframework.FrameworkSQLiteDatabase

/**
 * Unlike the androidx Callback, there are no onConfigure, onOpen, onDowngrade or onCorruption
 * hooks.
 */
abstract class OpenCallback(@JvmField val version: Int) {
    abstract fun onCreate(db: FrameworkSQLiteDatabase)

    abstract fun onUpgrade(db: FrameworkSQLiteDatabase, oldVersion: Int, newVersion: Int)
}
