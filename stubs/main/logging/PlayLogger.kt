// Stand-in for Play Core's logger: info messages go to the "PlayCore" log tag.
package logging

import android.util.Log
import java.util.Locale

class PlayLogger(val tag: String) {
    fun info(format: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, String.format(Locale.US, format, *args)))
        }
    }

    companion object {
        @JvmStatic
        fun format(tag: String, message: String): String = "$tag : $message"
    }
}
