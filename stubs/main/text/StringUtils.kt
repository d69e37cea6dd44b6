// Stand-in for the Kotlin stdlib's String.endsWith(suffix, ignoreCase) under an outlined name.
package text

object StringUtils {
    @JvmStatic
    fun endsWith(s: String, suffix: String, ignoreCase: Boolean): Boolean = s.endsWith(suffix, ignoreCase)
}
