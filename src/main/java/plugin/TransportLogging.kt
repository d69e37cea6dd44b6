/*
 * Writes tagged error and debug lines to Android's log, building the tag the same way for the
 * level check and for the write.
 */
package plugin

import android.util.Log

/** datatransport's Logging: tagged error and debug messages, each only when its level is loggable. */
object TransportLogging {
    /** The log tag "TRuntime." + tag, cut to Android's 23 characters. */
    @JvmStatic
    fun getTag(tag: String): String = ("TRuntime.$tag").take(23)

    /** The message and throwable at error level. */
    @JvmStatic
    fun e(tag: String, message: String, e: Throwable) {
        // Example: tag "Uploader" gives "TRuntime.Uploader" (17 characters), while longer tags
        // keep only 14 characters after the nine-character prefix.
        val logTag = getTag(tag)
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, e)
        }
    }

    /** The formatted message at debug level. */
    @JvmStatic
    fun d(tag: String, format: String, arg: Any?) {
        val logTag = getTag(tag)
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            // Formatting happens only after the level check, and a format that needs more than one
            // argument throws.
            Log.d(logTag, String.format(format, arg))
        }
    }
}
