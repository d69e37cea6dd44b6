// Stand-in for the in_app_purchase pigeon Result<T> under its obfuscated name.
package N4

fun interface f_2 {
    fun success(result: Any?)
}
