package app.db

/** androidx.sqlite's error helper. */
object SQLiteErrors {
    /** The error code and message in one SQLException. */
    @JvmStatic
    fun throwSQLiteException(errorCode: Int, message: String?): Nothing =
        throw android.database.SQLException("Error code: $errorCode, message: $message")
}
