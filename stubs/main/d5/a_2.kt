// Stand-in for Kotlin's ResultKt.createFailure under the name R8 gave it.
package d5

object a_2 {
    @JvmStatic
    fun b(exception: Throwable): Any = Result.failure<Any?>(exception)
}
