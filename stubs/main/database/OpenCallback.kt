// Stand-in for androidx.sqlite SupportSQLiteOpenHelper.Callback.
package database

abstract class OpenCallback(@JvmField val version: Int) {
    abstract fun onCreate(db: e1.a_2)

    abstract fun onUpgrade(db: e1.a_2, oldVersion: Int, newVersion: Int)
}
