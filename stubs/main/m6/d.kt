// Stand-in for Glance's action{} (f) and updateAppWidgetState (v), under the R8 names m6.d.
package m6

import runtime.UiComposer
import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.AppWidgetId
import glancewidget.WidgetState

object d {
    /** The click action running [onClick]. */
    @JvmStatic
    fun f(onClick: Function0<*>, composer: UiComposer): Function0<*> = onClick

    /** Edits the state of widget [glanceId], kept in SharedPreferences "glance_state_<appWidgetId>". */
    suspend fun v(context: Context, glanceId: GlanceId, update: suspend (WidgetState) -> Unit) {
        val prefs = context.getSharedPreferences(
            "glance_state_${(glanceId as AppWidgetId).appWidgetId}", Context.MODE_PRIVATE
        )
        val state = WidgetState(prefs.edit())
        update(state)
        state.editor.commit()
    }
}
