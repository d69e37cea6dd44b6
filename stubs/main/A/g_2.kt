// Stand-in for Compose's rememberComposableLambda (R8 name A.g_2.d).
package A

import runtime.UiComposer

object g_2 {
    @JvmStatic
    fun d(key: Int, block: Any, composer: UiComposer): f_2 = f_2(key, true, block)
}
