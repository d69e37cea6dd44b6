// Stand-in for androidx.sqlite's FrameworkSQLiteDatabase.
package sqliteframework

import android.database.sqlite.SQLiteDatabase

class FrameworkSQLiteDatabase(@JvmField val db: SQLiteDatabase)
