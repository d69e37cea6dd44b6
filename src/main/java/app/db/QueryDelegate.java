package app.db;

import kotlin.jvm.functions.Function1;

import V0.s_2;

public final class QueryDelegate implements s_2 {
    public final ScopedConnection delegate;

    public QueryDelegate(ScopedConnection delegate) {
        this.delegate = delegate;
    }

    /**
     * Forwards sql, block and continuation unchanged to the wrapped ScopedConnection.
     */
    @Override // V0.s_2
    public final Object a(String sql, Function1<Object, Object> block, j5.c_2 continuation) {
        return this.delegate.withStatement(sql, block, continuation);
    }
}
