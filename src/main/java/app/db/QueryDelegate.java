/*
 * Adapts a ScopedConnection to Room's TransactionScope. usePrepared forwards the SQL, the block
 * and the continuation to withStatement and returns its result unchanged.
 */
package app.db;

import androidx.room.TransactionScope;
import coroutines.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class QueryDelegate implements TransactionScope {
    public final ScopedConnection delegate;

    public QueryDelegate(ScopedConnection delegate) {
        this.delegate = delegate;
    }

    @Override // androidx.room.TransactionScope
    public final Object usePrepared(String sql, Function1<Object, Object> block, ContinuationImpl continuation) {
        return this.delegate.withStatement(sql, block, continuation);
    }
}
