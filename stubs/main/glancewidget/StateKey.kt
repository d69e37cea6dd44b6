// Stand-in for Glance's per-widget state (a Preferences DataStore): keys and the editable state,
// kept in the SharedPreferences file "glance_state_<appWidgetId>".
package glancewidget

import android.content.SharedPreferences

class StateKey<T>(val name: String)

class WidgetState(val editor: SharedPreferences.Editor) {
    operator fun set(key: StateKey<Int>, value: Int) {
        editor.putInt(key.name, value)
    }
}
