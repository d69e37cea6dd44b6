/*
 * Base for a prepared statement that holds a FrameworkSQLiteDatabase handle and its SQL text.
 * Subclasses supply stepping and column reads, and checkNotClosed rejects use once closed is set.
 */
package app.db;

import sqliteframework.FrameworkSQLiteDatabase;

public abstract class CursorStatement implements AutoCloseable {
    public boolean closed;
    public final FrameworkSQLiteDatabase handle;
    public final String sql;

    public CursorStatement(FrameworkSQLiteDatabase handle, String sql) {
        this.handle = handle;
        this.sql = sql;
    }

    public final void checkNotClosed() {
        if (this.closed) {
            SQLiteErrors.throwSQLiteException(21, "statement is closed");
            // This line runs only if throwSQLiteException returns, and it then fails with a
            // NullPointerException.
            throw null;
        }
    }

    public abstract void reset();

    public abstract boolean step();

    public abstract int getColumnCount();

    public abstract String getColumnName(int i);

    public abstract long getLong(int i);

    public abstract String getString(int i);

    public abstract boolean isNull(int i);
}
