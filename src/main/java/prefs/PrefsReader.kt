/*
 * Loads one stored reminder from JSON and treats a missing or empty entry as absent.
 */
package prefs

import android.content.Context
import kotlinx.serialization.json.Json
import model.ReminderConfig

object PrefsReader {
    /** The reminder stored as JSON under [key] in the preferences file of the same name, or null. */
    @JvmStatic
    fun readReminder(context: Context, key: String): ReminderConfig? {
        val json = context.getSharedPreferences(key, Context.MODE_PRIVATE).getString(key, "")
        // Malformed JSON or missing fields make decodeFromString throw.
        return if (json.isNullOrEmpty()) null else Json.decodeFromString(ReminderConfig.serializer(), json)
    }
}
