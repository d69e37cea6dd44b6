/*
 * Reads the stored parent id of each LocationWidget through the style repository's
 * SharedPreferencesSource and answers the channel once with the whole list.
 */
package widgets

import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidgetManager
import channels.ChannelResult
import com.ixbeza.uptodo.App
import kotlinx.coroutines.CoroutineScope
import locationwidget.LocationWidget
import kotlin.coroutines.Continuation

/** Replies the parent ids stored for the placed location widgets (widgets without one are left out). */
class WidgetParentsTask(private val app: App, private val result: ChannelResult, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = app.homeWidgetStyleRepository.repository
        // Example: widget id 7 reads LocationWidgetParentIdKey_7, looked up with the flutter.
        // prefix. Each glance id must be an AppWidgetId or the cast throws, and the list keeps the
        // order of getGlanceIds.
        val parents = GlanceAppWidgetManager(app).getGlanceIds(LocationWidget::class.java).mapNotNull { glanceId ->
            repository.readString("LocationWidgetParentIdKey_${(glanceId as AppWidgetId).appWidgetId}")
        }
        result.success(parents)
    }
}
