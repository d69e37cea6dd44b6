// Stand-in for Play Core's review error codes: messages and constant names by code.
package reviewerrors

object ReviewErrors {
    val messages: Map<Int, String> = mapOf(
        -1 to "The Play Store app is either not installed or not the official version.",
        -100 to "Retry with an exponential backoff. Consider filing a bug if fails consistently.",
    )
    val names: Map<Int, String> = mapOf(
        -1 to "PLAY_STORE_NOT_FOUND",
    )
}
