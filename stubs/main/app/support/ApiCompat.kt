// Stand-in for R8's API outline helpers that precede the web registration and deletion calls.
package app.support

object ApiCompat {
    @JvmStatic
    fun prepareWebSourceRegistration() {}

    @JvmStatic
    fun prepareWebTriggerRegistration() {}

    @JvmStatic
    fun prepareDeletion() {}
}
