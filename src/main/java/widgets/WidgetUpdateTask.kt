/*
 * Runs rescheduleReminders for ReminderHelper kinds 10, 15 and 0, all with the task's context.
 */
package widgets

import android.content.Context
import app.alarm.ReminderHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Redraws every placed Location, Compact and List widget. */
class WidgetUpdateTask(private val context: Context, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The calls run one after another, so if one throws, the later ones do not run.
        ReminderHelper(10).rescheduleReminders(context)
        ReminderHelper(15).rescheduleReminders(context)
        ReminderHelper(0).rescheduleReminders(context)
    }
}
