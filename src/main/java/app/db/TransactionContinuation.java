package app.db;

public final class TransactionContinuation extends j5.c_2 {
    public ScopedConnection owner;
    public Object result;
    public sqliteframework.FrameworkSQLiteDatabase statement;
    public final ScopedConnection scope;
    public int state;

    public TransactionContinuation(ScopedConnection scope, j5.c_2 completion) {
        super(completion);
        this.scope = scope;
    }

    /**
     * Resume entry point. It stores the value, sets the top bit of state while keeping the lower
     * bits, and re-enters execute with this continuation.
     */
    @Override // j5.c_2
    public final Object h(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.scope.execute(null, null, this);
    }
}
