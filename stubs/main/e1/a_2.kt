// Stand-in for androidx.sqlite's FrameworkSQLiteDatabase under the name R8 gave it.
package e1

import android.database.sqlite.SQLiteDatabase

class a_2(@JvmField val db: SQLiteDatabase)
