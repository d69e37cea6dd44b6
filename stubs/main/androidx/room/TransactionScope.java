// Stand-in for Room's TransactionScope (usePrepared).
package androidx.room;

import coroutines.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public interface TransactionScope {
    Object usePrepared(String sql, Function1<Object, Object> block, ContinuationImpl continuation);
}
