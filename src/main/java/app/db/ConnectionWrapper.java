package app.db;

import kotlin.jvm.functions.Function2;

import I2.j_2;

import java.io.IOException;

public final class ConnectionWrapper implements AutoCloseable {
    public final j_2 connection;

    public ConnectionWrapper(j_2 connection) {
        this.connection = connection;
    }

    /**
     * Hands backgroundRunner a new ScopedConnection over openHelper.F() and returns the runner's
     * result unchanged.
     */
    public final Object invokeWithTransaction(Function2<Object, Object, Object> backgroundRunner, j5.c_2 continuation) {
        sqlite.OpenHelper openHelper = (sqlite.OpenHelper) this.connection.b;
        return backgroundRunner.invoke(new ScopedConnection(new ConnectionAdapter(openHelper.F())), continuation);
    }

    /**
     * Closes the object held in connection.b, cast to sqlite.OpenHelper. Any other type there throws
     * ClassCastException.
     */
    @Override // java.lang.AutoCloseable
    public final void close() throws IOException {
        ((sqlite.OpenHelper) this.connection.b).close();
    }
}
