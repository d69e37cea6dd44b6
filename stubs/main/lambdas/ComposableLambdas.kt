// Readable name for Compose's rememberComposableLambda (R8 name A.g_2.d).
package lambdas

import runtime.UiComposer

object ComposableLambdas {
    fun rememberLambda(key: Int, block: Any, composer: UiComposer): A.f_2 = A.g_2.d(key, block, composer)
}
