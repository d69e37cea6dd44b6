// Stand-in for Glance's per-widget state (a Preferences DataStore): keys and the editable state,
// kept in the SharedPreferences file "glance_state_<appWidgetId>".
package glancewidget

import android.content.SharedPreferences

class StateKey<T>(val name: String)

class WidgetState(val editor: SharedPreferences.Editor) {
    operator fun <T> set(key: StateKey<T>, value: T) {
        when (value) {
            is Int -> editor.putInt(key.name, value)
            is Long -> editor.putLong(key.name, value)
            is Boolean -> editor.putBoolean(key.name, value)
            else -> editor.putString(key.name, value?.toString())
        }
    }
}
