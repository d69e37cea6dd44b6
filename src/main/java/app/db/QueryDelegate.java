package app.db;

import kotlin.jvm.functions.Function1;

import androidx.room.TransactionScope;

public final class QueryDelegate implements TransactionScope {
    public final ScopedConnection delegate;

    public QueryDelegate(ScopedConnection delegate) {
        this.delegate = delegate;
    }

    /**
     * Forwards sql, block and continuation unchanged to the wrapped ScopedConnection.
     */
    @Override // androidx.room.TransactionScope
    public final Object usePrepared(String sql, Function1<Object, Object> block, j5.c_2 continuation) {
        return this.delegate.withStatement(sql, block, continuation);
    }
}
