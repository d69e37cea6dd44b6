/*
 * Posts reminder notifications on named channels. initialize creates both reminder channels up
 * front. showNotification also ensures its own channel before posting, so it works even if
 * initialize never ran. It builds the notification from the alarm intent's extras and posts it
 * under an id derived from the reminder's id string.
 */
package notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.ixbeza.uptodo.MainActivity

object NotificationUtils {
    /** Creates the channels the reminder receivers post on. */
    @JvmStatic
    fun initialize(context: Context) {
        ensureChannel(context, "EveryDayReminders")
        ensureChannel(context, "DeviceReminder")
    }

    /**
     * Posts the reminder carried in the alarm intent's extras (NotificationIdKey, TitleKey,
     * BodyKey, VibrationDuration in seconds); tapping it opens the app.
     */
    @JvmStatic
    fun showNotification(context: Context, intent: Intent, channelId: String) {
        // A missing id gives null, and Kotlin's hashCode of null is 0, so such reminders share
        // notification id 0.
        val id = intent.getStringExtra("NotificationIdKey")
        // An absent or zero duration sets no vibration pattern.
        val vibration = intent.getIntExtra("VibrationDuration", 0)
        ensureChannel(context, channelId)
        // CLEAR_TASK with NEW_TASK starts MainActivity in a fresh task; FLAG_IMMUTABLE is required
        // for PendingIntents on Android 12 and later.
        val open = PendingIntent.getActivity(
            context,
            0,
            Intent(context, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
            PendingIntent.FLAG_IMMUTABLE,
        )
        // Channels exist only from Android 8.0, so earlier versions use the builder without a
        // channel.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, channelId)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
        val icon = context.applicationInfo.icon
        builder.setSmallIcon(if (icon != 0) icon else android.R.drawable.ic_popup_reminder)
            .setContentTitle(intent.getStringExtra("TitleKey"))
            .setContentText(intent.getStringExtra("BodyKey"))
            .setAutoCancel(true)
            .setContentIntent(open)
        @Suppress("DEPRECATION")
        if (vibration > 0) builder.setVibrate(longArrayOf(0, vibration * 1000L))
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A repeated reminder id replaces its earlier notification instead of adding another.
        manager.notify(id.hashCode(), builder.build())
    }

    private fun ensureChannel(context: Context, channelId: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating only when absent keeps any settings the user changed on an existing channel;
        // the id doubles as the visible name.
        if (manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }
}
