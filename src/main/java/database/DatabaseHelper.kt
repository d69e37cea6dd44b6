/*
 * Opens the database file the Flutter side owns without touching its schema.
 */
package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Helper for the Flutter side's database file. The Flutter side creates and migrates the schema,
 * so this side has nothing to create or upgrade.
 */
class DatabaseHelper(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {
    /**
     * If the file is missing, SQLiteOpenHelper creates an empty database and calls this, so that
     * database has no tables.
     */
    override fun onCreate(db: SQLiteDatabase) = Unit

    /**
     * Only the stored version number changes; the Flutter side does any migration.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
