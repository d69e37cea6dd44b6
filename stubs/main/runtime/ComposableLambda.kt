// Stand-in for Compose's ComposableLambdaImpl and rememberComposableLambda: holds a content block
// and calls it with 2, 3 or 4 arguments (Box content, Row/Column content with a scope, lazy items).
@file:JvmMultifileClass
@file:JvmName("RuntimeKt")

package runtime

/**
 * The key and tracked arguments are ignored, and unlike Compose, no restart group or recomposition
 * tracking wraps block.
 */
@Suppress("UNCHECKED_CAST")
class ComposableLambda(key: Int, tracked: Boolean, private val block: Any) : (Any?, Any?) -> Any?, (Any, Any?, Any?) -> Any?, (Any, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = (block as Function2<Any?, Any?, Any?>)(p1, p2)

    override fun invoke(p1: Any, p2: Any?, p3: Any?): Any? = (block as Function3<Any?, Any?, Any?, Any?>)(p1, p2, p3)

    override fun invoke(p1: Any, p2: Any?, p3: Any?, p4: Any?): Any? =
        (block as Function4<Any?, Any?, Any?, Any?, Any?>)(p1, p2, p3, p4)
}

fun rememberComposableLambda(key: Int, block: Any, composer: UiComposer): ComposableLambda = ComposableLambda(key, true, block)
