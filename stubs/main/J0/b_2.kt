// Stand-in for Flutter's KeyEventChannel.EventResponseHandler under its obfuscated name.
package J0

fun interface b_2 {
    fun a(handled: Boolean)
}
