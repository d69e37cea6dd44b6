// Stand-in for Room's TransactionScope (usePrepared) under the name R8 gave it.
package V0;

import kotlin.jvm.functions.Function1;

public interface s_2 {
    Object a(String sql, Function1<Object, Object> block, j5.c_2 continuation);
}
