// Stand-in for Compose's rememberComposableLambda (R8 name A.g_2.d).
package A

object g_2 {
    @JvmStatic
    fun d(key: Int, block: Any, composer: t.k_2): f_2 = f_2(key, true, block)
}
