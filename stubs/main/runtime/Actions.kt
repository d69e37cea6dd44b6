// Stand-ins for Glance's action{}, clickable modifier and updateAppWidgetState.
@file:JvmMultifileClass
@file:JvmName("RuntimeKt")

package runtime

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.action.ActionModifier
import androidx.glance.appwidget.AppWidgetId
import glancewidget.WidgetState

/** The click action running [onClick]. */
fun action(onClick: Function0<*>, composer: UiComposer): Function0<*> = onClick

/** Adds an ActionModifier with the ripple drawable. */
fun clickable(modifier: GlanceModifier, ripple: Int, onClick: Function0<*>, composer: UiComposer): GlanceModifier =
    modifier.then(ActionModifier(action(onClick, composer), ripple))

/** Edits the state of widget [glanceId], kept in SharedPreferences "glance_state_<appWidgetId>". */
suspend fun updateAppWidgetState(context: Context, glanceId: GlanceId, update: suspend (WidgetState) -> Unit) {
    // Glance keeps this state in a DataStore, but this stub uses SharedPreferences and commits
    // once update returns.
    val prefs = context.getSharedPreferences(
        "glance_state_${(glanceId as AppWidgetId).appWidgetId}", Context.MODE_PRIVATE
    )
    val state = WidgetState(prefs.edit())
    update(state)
    state.editor.commit()
}
