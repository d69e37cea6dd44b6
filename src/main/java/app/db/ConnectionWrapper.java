package app.db;

import androidx.room.driver.SupportSQLiteDriver;
import coroutines.ContinuationImpl;
import java.io.IOException;
import kotlin.jvm.functions.Function2;

public final class ConnectionWrapper implements AutoCloseable {
    public final SupportSQLiteDriver connection;

    public ConnectionWrapper(SupportSQLiteDriver connection) {
        this.connection = connection;
    }

    /**
     * Hands backgroundRunner a new ScopedConnection over openHelper.getWritableDatabase() and returns
     * the runner's result unchanged.
     */
    public final Object invokeWithTransaction(Function2<Object, Object, Object> backgroundRunner, ContinuationImpl continuation) {
        sqlite.OpenHelper openHelper = (sqlite.OpenHelper) this.connection.openHelper;
        return backgroundRunner.invoke(new ScopedConnection(new ConnectionAdapter(openHelper.getWritableDatabase())), continuation);
    }

    /**
     * Closes the object held in connection.openHelper, cast to sqlite.OpenHelper. Any other type there
     * throws ClassCastException.
     */
    @Override // java.lang.AutoCloseable
    public final void close() throws IOException {
        ((sqlite.OpenHelper) this.connection.openHelper).close();
    }
}
