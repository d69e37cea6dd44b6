// Stand-in for the in_app_purchase pigeon Result<T>.
package callbacks

fun interface Result {
    fun success(result: Any?)
}
