/*
 * Coroutine continuation for ScopedConnection.execute. On resumption it stores the result, sets
 * the sign bit of state, and re-enters execute with two null arguments and itself, returning what
 * execute returns.
 */
package app.db;

import coroutines.ContinuationImpl;

public final class TransactionContinuation extends ContinuationImpl {
    public ScopedConnection owner;
    public Object result;
    public sqliteframework.FrameworkSQLiteDatabase statement;
    public final ScopedConnection scope;
    public int state;

    public TransactionContinuation(ScopedConnection scope, ContinuationImpl completion) {
        super(completion);
        this.scope = scope;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.scope.execute(null, null, this);
    }
}
