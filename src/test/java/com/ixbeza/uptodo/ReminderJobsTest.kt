/*
 * Exercises reminder scheduling end to end: every-day morning and evening reminders and dated
 * device reminders sent over their channels, the alarms and stored JSON they leave, the
 * notification and exact-alarm permission flows, the notifications posted when alarms fire, and
 * rescheduling after boot or a date change. The helpers build reminder JSON from a Calendar, call
 * the channels with it and read back only alarms carrying a NotificationIdKey extra, which leaves
 * out the start-up job alarm. Fired alarms and broadcasts take effect only after idleMain runs the
 * main looper.
 */
package com.ixbeza.uptodo

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.SystemClock
import android.provider.Settings
import com.ixbeza.uptodo.every_day_reminders.EveryDayReminderReceiver
import com.ixbeza.uptodo.reminders.AlarmNotificationReceiver
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import testing.call
import testing.idleMain
import testing.messenger
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReminderJobsTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val ui = activity.flutterEngine!!
    private val app = activity.application as App
    private val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val alarms = shadowOf(alarmManager)
    private val now = Calendar.getInstance()
    /**
     * Same hour and minute as now, one day ahead, with seconds and milliseconds zeroed because
     * reminder JSON has only minute resolution; this lets the scheduled trigger equal
     * tomorrow.timeInMillis exactly.
     */
    private val tomorrow = (now.clone() as Calendar).apply { add(Calendar.DATE, 1); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }

    /**
     * Every-day reminder JSON: the title is T plus the id and the body B plus the id, so
     * notifications can be matched back to their ids.
     */
    private fun config(id: String, hour: Int, minute: Int) = """{"id":"$id","title":"T$id","body":"B$id","hour":$hour,"minute":$minute}"""
    /**
     * Dated reminder JSON; Calendar months count from 0, so one is added, e.g. January is sent as
     * month 1.
     */
    private fun reminder(id: String, c: Calendar) =
        """{"id":"$id","title":"T$id","body":"B$id","year":${c[Calendar.YEAR]},"month":${c[Calendar.MONTH] + 1},"day":${c[Calendar.DAY_OF_MONTH]},"hour":${c[Calendar.HOUR_OF_DAY]},"minute":${c[Calendar.MINUTE]}}"""
    /**
     * A null slot is sent as a null value, which turns that reminder off.
     */
    private fun everyDay(morning: String?, evening: String?) =
        ui.call("EveryDayRemindersMethodChannel", "UpdateEveryDayReminders", mapOf("MORNING_REMINDER_KEY" to morning, "EVENING_REMINDER_KEY" to evening))
    private fun devices(vararg json: String) =
        ui.call("RemindersMethodChannel", "CreateOrReplaceMethodName", mapOf("RemindersJsonKey" to json.joinToString(",", "[", "]")))
    private fun stored(file: String, key: String) = app.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null)
    private fun intentOf(alarm: ShadowAlarmManager.ScheduledAlarm) = shadowOf(alarm.operation).savedIntent
    /**
     * Keyed by notification id so tests compare sets of ids; with duplicate ids only the last
     * alarm would be kept.
     */
    private fun reminderAlarms() = alarms.scheduledAlarms.filter { intentOf(it).hasExtra("NotificationIdKey") }
        .associateBy { intentOf(it).getStringExtra("NotificationIdKey")!! }
    /**
     * Checks hour, minute and zero seconds, and that the trigger lies within the next 24 hours.
     */
    private fun assertAt(alarm: ShadowAlarmManager.ScheduledAlarm, hour: Int, minute: Int) {
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(listOf(hour, minute, 0), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE], at[Calendar.SECOND]))
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() in 1..86_400_000)
    }

    @Test
    fun everyDayRemindersAreStoredScheduledAndCancelled() {
        // One hour ahead, wrapping 23 to 0.
        val later = (now[Calendar.HOUR_OF_DAY] + 1) % 24
        // The current minute is already reached, so that reminder moves to tomorrow.
        val reply = everyDay(config("m", now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE]), config("e", later, 5))
        assertTrue(reply.replied && reply.value == null)
        val set = reminderAlarms()
        assertAt(set["m"]!!, now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE])
        // More than 23 hours away proves the morning reminder was pushed to tomorrow.
        assertTrue(set["m"]!!.triggerAtTime > System.currentTimeMillis() + 23 * 3_600_000)
        assertAt(set["e"]!!, later, 5)
        assertEquals(AlarmManager.RTC_WAKEUP to 900000L, set["e"]!!.type to set["e"]!!.windowLengthMs)
        val extras = intentOf(set["e"]!!)
        assertEquals(EveryDayReminderReceiver::class.java.name, extras.component!!.className)
        // The request code is the id's hash, so rescheduling the same id replaces its alarm.
        assertEquals(listOf("CREATE_NOTIFICATION", "Te", "Be", "e".hashCode()),
            listOf(extras.getStringExtra("ACTION"), extras.getStringExtra("TitleKey"), extras.getStringExtra("BodyKey"), shadowOf(set["e"]!!.operation).requestCode))

        // Dropping the morning reminder cancels its alarm and stores an empty string in its place.
        everyDay(null, config("e", later, 5))
        assertEquals(setOf("e"), reminderAlarms().keys)
        assertEquals("", stored("MORNING_REMINDER_PREFS_KEY", "MORNING_REMINDER_PREFS_KEY"))
    }

    @Test
    fun deviceRemindersScheduleFutureOnesAndDeleteAllCancelsThem() {
        // A 2020 date is already past, so that reminder gets no alarm.
        val past = Calendar.getInstance().apply { set(2020, 0, 1) }
        assertNull(devices(reminder("r1", tomorrow), reminder("old", past)).value)
        val alarm = reminderAlarms().values.single()
        assertEquals(AlarmNotificationReceiver::class.java.name to tomorrow.timeInMillis, intentOf(alarm).component!!.className to alarm.triggerAtTime)
        assertEquals("r1" to 10, intentOf(alarm).getStringExtra("NotificationIdKey") to intentOf(alarm).getIntExtra("VibrationDuration", 0))
        assertEquals(AlarmManager.RTC_WAKEUP to 900000L, alarm.type to alarm.windowLengthMs)

        // Delete all cancels every reminder alarm and stores an empty JSON array.
        assertNull(ui.call("RemindersMethodChannel", "DeleteAllMethodName").value)
        assertTrue(reminderAlarms().isEmpty())
        assertEquals("[]", stored("SharedPrefsKey", "RemindersJsonKey"))

        // Unparseable JSON answers with error code error, yet the string is still saved as sent.
        val malformed = ui.call("RemindersMethodChannel", "CreateOrReplaceMethodName", mapOf("RemindersJsonKey" to "[{\"id\":"))
        assertEquals("error", malformed.errorCode)
        assertEquals("[{\"id\":", stored("SharedPrefsKey", "RemindersJsonKey"))
    }

    @Test
    fun notificationPermissionIsAskedWithCode1AndAnsweredByItsResult() {
        assertEquals(false, ui.call("NotificationPermissionMethodChannel", "GetPermissionStateMethodName").value)
        val asked = ui.messenger.invokeMethod("NotificationPermissionMethodChannel", "RequestPermissionMethodName", mapOf("AdditionPermissionRequiredState" to true))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(1, request.requestCode)
        assertArrayEquals(arrayOf(POST_NOTIFICATIONS), request.requestedPermissions)
        // A result with no permissions, as when the request is interrupted, leaves the reply open;
        // only a result with entries answers it.
        activity.onRequestPermissionsResult(1, emptyArray(), IntArray(0))
        assertFalse(asked.replied)
        activity.onRequestPermissionsResult(1, arrayOf(POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(false, asked.value)

        // Granted, it answers at once; the exact-alarm settings open since exact alarms are not allowed.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        assertEquals(true, ui.call("NotificationPermissionMethodChannel", "RequestPermissionMethodName", mapOf("AdditionPermissionRequiredState" to true)).value)
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(app).nextStartedActivity.action)
        assertEquals(true, ui.call("NotificationPermissionMethodChannel", "GetPermissionStateMethodName").value)
    }

    @Test
    fun deviceReminderChannelOpensExactAlarmSettingsAndAnswersSignaturesAndClock() {
        // Without exact-alarm permission the call answers null and opens the system settings page
        // for this package.
        assertTrue(ui.call("DeviceReminder", "scheduleExactAlarms").let { it.replied && it.value == null })
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM to "package:${app.packageName}", settings.action to settings.dataString)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // With permission it still answers but starts nothing.
        assertTrue(ui.call("DeviceReminder", "scheduleExactAlarms").replied)
        assertNull(shadowOf(app).nextStartedActivity)

        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0a0b"))
        // The reply is a list holding one list of signature byte arrays.
        val sent = (ui.call("DeviceReminder", "getSignatures").value as List<*>).single() as List<*>
        assertArrayEquals(byteArrayOf(10, 11), sent.single() as ByteArray)
        // Robolectric's clock does not advance on its own, so the reply equals the
        // elapsed-realtime value read here.
        assertEquals(SystemClock.elapsedRealtime(), ui.call("DeviceReminder", "getMonotonicClock").value)
    }

    @Test
    fun dueRemindersPostOnTheirChannelsAndEveryDayOnesComeBack() {
        everyDay(config("m", 8, 30), null)
        devices(reminder("r1", tomorrow))
        // Firing both alarms queues their receivers on the main looper, which idleMain then
        // drains.
        for (alarm in reminderAlarms().values) alarms.fireAlarm(alarm)
        idleMain()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = shadowOf(manager)
        // Each notification is described by channel, title and body: every-day reminders post on
        // EveryDayReminders, dated ones on DeviceReminder.
        assertEquals(setOf("EveryDayReminders Tm: Bm", "DeviceReminder Tr1: Br1"), notifications.allNotifications.map {
            "${it.channelId} ${it.extras.getString(Notification.EXTRA_TITLE)}: ${it.extras.getString(Notification.EXTRA_TEXT)}"
        }.toSet())
        // After firing, the every-day reminder is scheduled again for its next day, while the
        // one-off device reminder is gone.
        assertEquals(setOf("m"), reminderAlarms().keys)

        // Without extras or with another action nothing is posted, but the every-day reminders are still scheduled.
        manager.cancelAll()
        // Clearing the alarms ensures the alarm checked below was set by these broadcasts.
        alarmManager.cancelAll()
        app.sendBroadcast(Intent(app, EveryDayReminderReceiver::class.java))
        app.sendBroadcast(Intent(app, AlarmNotificationReceiver::class.java).putExtra("ACTION", "OTHER"))
        idleMain()
        assertTrue(notifications.allNotifications.isEmpty())
        assertAt(reminderAlarms()["m"]!!, 8, 30)
    }

    @Test
    fun bootAndDateChangeScheduleTheStoredRemindersAgain() {
        // Nothing stored: no reminder alarms.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idleMain()
        assertTrue(reminderAlarms().isEmpty())

        everyDay(null, config("e", 21, 0))
        devices(reminder("r1", tomorrow), reminder("old", Calendar.getInstance().apply { set(2020, 0, 1) }))
        // Alarms are cleared so only the boot handling can put them back.
        alarmManager.cancelAll()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idleMain()
        // Boot restores the stored every-day and future device reminders; the 2020 one stays
        // unscheduled.
        assertEquals(setOf("e", "r1"), reminderAlarms().keys)

        alarmManager.cancelAll()
        app.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
        idleMain()
        // A date change reschedules the every-day reminders only.
        assertEquals(setOf("e"), reminderAlarms().keys)
        assertAt(reminderAlarms()["e"]!!, 21, 0)
    }
}
