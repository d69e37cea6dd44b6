/*
 * Reads a string by its prefixed key and gives null when nothing is stored under it.
 */
package prefs

import android.content.SharedPreferences

/** Reads what the Dart side stored through shared_preferences, which prefixes keys "flutter.". */
class SharedPreferencesSource(private val prefs: SharedPreferences, kind: Int) {
    fun readString(key: String): String? = prefs.getString("flutter.$key", null)
}
