/*
 * Answers a waiting notification-permission request on its channel result once the outcome
 * arrives. Both outcomes go through reply, which clears pendingResult before answering, so each
 * request is answered at most once.
 */
package permissions

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.net.toUri
import channels.ChannelResult
import com.ixbeza.uptodo.MainActivity

/**
 * The notification-permission request waiting for its answer. When [enabled] (the call's
 * AdditionPermissionRequiredState), a granted request also asks for exact alarms where needed.
 */
class PermissionRequester(kind: Int) {
    var enabled = false
    var pendingResult: Any? = null

    fun onGranted(activity: MainActivity) {
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (!alarmManager.canScheduleExactAlarms()) {
                // Opens the exact-alarm settings page for this package, but the reply below is
                // still true and does not wait for that page.
                activity.startActivity(
                    Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).setData("package:${activity.packageName}".toUri())
                )
            }
        }
        reply(true)
    }

    fun onDenied(activity: MainActivity) = reply(false)

    private fun reply(granted: Boolean) {
        // A non-null value must be a ChannelResult, or this cast throws.
        val result = pendingResult as ChannelResult?
        pendingResult = null
        result?.success(granted)
    }
}
