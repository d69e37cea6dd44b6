// Stand-in for kotlin.jvm.functions.Function0..4 under the names R8 gave them. Results are Any?
// so that one class may implement several arities.
package r5

fun interface a_2 : Function0<Any?>

fun interface c_2 : Function1<Any?, Any?>

fun interface e_2 : Function2<Any?, Any?, Any?>

interface f_2 : Function3<Any, Any?, Any?, Any?> {
    fun d(p1: Any, p2: Any?, p3: Any?): Any?

    override fun invoke(p1: Any, p2: Any?, p3: Any?): Any? = d(p1, p2, p3)
}

interface g_2 : Function4<Any, Any?, Any?, Any?, Any?> {
    fun f(p1: Any, p2: Any?, p3: Any?, p4: Any?): Any?

    override fun invoke(p1: Any, p2: Any?, p3: Any?, p4: Any?): Any? = f(p1, p2, p3, p4)
}
