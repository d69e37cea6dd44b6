// Stand-in for Room's TransactionScope (usePrepared) under the name R8 gave it.
package V0;

public interface s_2 {
    Object a(String sql, r5.c_2 block, j5.c_2 continuation);
}
