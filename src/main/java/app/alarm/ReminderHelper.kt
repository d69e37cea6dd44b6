/*
 * Schedules reminder alarms, answers calls from Flutter, redraws home-screen widgets and
 * implements several factory and listener interfaces in one class whose only state is the integer
 * kind. scheduleAlarms turns each Reminder's date fields into a wall-clock time and hands a
 * broadcast PendingIntent for AlarmNotificationReceiver to AlarmManager. The two register methods
 * attach handlers to a FlutterEngine's method channels, so Dart calls reach widget updates, the
 * exact-alarm settings screen, package signatures and the boot clock. kind decides which object
 * create() returns, which clock currentTime() reads and which widget type rescheduleReminders
 * touches.
 */
package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import androidx.core.net.toUri
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import callbacks.OpenHelperConfig
import com.ixbeza.uptodo.App
import com.ixbeza.uptodo.reminders.AlarmNotificationReceiver
import compactwidget.CompactWidget
import consent.ConsentFormError
import consent.FormLoadFailureListener
import extras.ModelExtras
import factories.FactoryDefaults
import io.flutter.embedding.engine.FlutterEngine
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import kotlinx.coroutines.runBlocking
import listwidget.ListWidget
import locationwidget.LocationWidget
import logging.LogWriter
import logging.LoggerSource
import nologging.SilentLogWriter
import app.di.ScopedBinding
import model.Reminder
import plugin.MethodChannel
import runtime.updateAppWidgetState
import scheduling.PrioritySettings
import scheduling.SchedulerFlag
import scheduling.SchedulerSettings
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import sqliteframework.SqliteOpenHelperImpl
import priority.EventPriority

// kind selects the behaviour of the members that switch on it.
class ReminderHelper(@JvmField val kind: Int) : InstanceFactory, FormLoadFailureListener, ViewModelProvider.Factory, ScopedBinding,
    OpenHelperFactory, LoggerSource {

    /**
     * Static so it can be called without a helper instance; it holds no state between calls.
     */
    companion object {
        @JvmStatic
        fun scheduleAlarms(context: Context, reminders: List<Reminder>) {
            // Each reminder is handled on its own, and an empty list schedules nothing.
            for (reminder in reminders) {
                // Calendar months count from zero, so a reminder month of 3 becomes index 2
                // (March); seconds and milliseconds are zeroed so the alarm lands on the start of
                // the minute.
                val alarmTime = Calendar.getInstance()
                    .apply {
                        set(reminder.year, reminder.month - 1, reminder.day, reminder.hour, reminder.minute, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                val currentTime = Calendar.getInstance()
                // Reminders already in the past are skipped, while one whose time equals the
                // current millisecond is still scheduled.
                if (alarmTime.timeInMillis >= currentTime.timeInMillis) {
                    val alarmManager =
                        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val id = reminder.id
                    // The request code comes from the id's hash, so scheduling the same id again
                    // matches the earlier PendingIntent and FLAG_UPDATE_CURRENT replaces its
                    // extras rather than adding a second alarm.
                    val intId = id.hashCode()
                    // The receiver reads these extras to build the notification; the id is sent in
                    // its original form and only the request code uses the hash.
                    val intent = Intent(context, AlarmNotificationReceiver::class.java)
                        .putExtra("ACTION", "CREATE_NOTIFICATION")
                        .putExtra("NotificationIdKey", id)
                        .putExtra("TitleKey", reminder.title)
                        .putExtra("BodyKey", reminder.body)
                        .putExtra("VibrationDuration", 10)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    // On Android 12 and later a PendingIntent must state its mutability, so
                    // FLAG_IMMUTABLE is added there.
                    val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.getBroadcast(
                            context.applicationContext,
                            intId,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                        )
                    } else {
                        PendingIntent.getBroadcast(
                            context.applicationContext,
                            intId,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // On Android 12 and later, exact alarms need the user's permission.
                        // Without it, setWindow lets the alarm fire anywhere in the 15 minutes
                        // after alarmTime. RTC_WAKEUP wakes the device when it is asleep.
                        if (alarmManager.canScheduleExactAlarms()) {
                            alarmManager.setExact(
                                AlarmManager.RTC_WAKEUP, alarmTime.timeInMillis, pendingIntent
                            )
                        } else {
                            alarmManager.setWindow(
                                AlarmManager.RTC_WAKEUP,
                                alarmTime.timeInMillis,
                                AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                                pendingIntent
                            )
                        }
                    } else {
                        // Before Android 12 no permission check is made and the alarm is always
                        // set exactly.
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime.timeInMillis, pendingIntent)
                    }
                }
            }
        }
    }

    /**
     * Kind 0 builds a BasicInstance with no input; every other kind reads SharedValues.current,
     * passes it to Checks.verify, and wraps that same value in a SharedInstance.
     */
    override fun create(): Any {
        return when (kind) {
            0 -> BasicInstance()
            else -> {
                val value = SharedValues.current
                Checks.verify(value)
                SharedInstance(value)
            }
        }
    }

    override fun create(modelClass: Class<*>): ViewModel {
        // Creating a ViewModel from a class alone is refused outright; callers must use one of the
        // overloads that take extras.
        throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
    }

    override fun create(config: OpenHelperConfig): OpenHelper {
        // A null config field passes through to SqliteOpenHelperImpl unchanged.
        return SqliteOpenHelperImpl(config.context, config.name, config.callback, config.option)
    }

    /**
     * The requested name is ignored and every caller gets the same silent writer, so nothing is
     * logged through this source.
     */
    override fun loggerFor(name: String): LogWriter {
        return SilentLogWriter.INSTANCE
    }

    /**
     * Only the message of the error is logged; the failure is not rethrown or retried.
     */
    override fun onFormLoadFailure(error: ConsentFormError) {
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=" + error.message)
    }

    /**
     * The class and extras are ignored, so this overload always returns a fresh
     * SavedStateHandlesVM.
     */
    override fun create(modelClass: Class<*>, extras: ModelExtras): ViewModel {
        return SavedStateHandlesVM()
    }

    // Builds the per-priority scheduling settings, timed by a wall clock.
    override fun get(): Any {
        // A helper of kind 14 serves as the clock; since only kind 13 reads the boot clock, its
        // currentTime() returns System.currentTimeMillis().
        val clock = ReminderHelper(14)
        val configs = HashMap<EventPriority, PrioritySettings>()
        val defaultPriority = EventPriority.DEFAULT
        val flags: Set<SchedulerFlag>? = Collections.emptySet()
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        // Default priority gets 30000 and 86400000, the number of milliseconds in one day, with no
        // flags.
        configs[defaultPriority] = PrioritySettings(30000L, 86400000L, flags)
        val highestPriority = EventPriority.HIGHEST
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        // Highest priority shares the one-day value but starts from 1000, thirty times smaller
        // than the default.
        configs[highestPriority] = PrioritySettings(1000L, 86400000L, flags)
        val veryLowPriority = EventPriority.VERY_LOW
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        // Very low priority uses one day for both values and is the only entry that carries the
        // DEVICE_IDLE flag.
        val idleFlagArray = arrayOf(SchedulerFlag.DEVICE_IDLE)
        val idleFlags: Set<SchedulerFlag>? = Collections.unmodifiableSet(HashSet(Arrays.asList(*idleFlagArray)))
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[veryLowPriority] = PrioritySettings(86400000L, 86400000L, idleFlags)
        // Exactly three distinct priorities are put in the map, so this throws whenever
        // EventPriority declares more than those three constants.
        if (configs.keys.size < EventPriority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        return SchedulerSettings(clock, configs)
    }

    override fun create(modelClass: kotlin.reflect.KClass<*>, extras: ModelExtras): ViewModel {
        // Converts the Kotlin class form by handing this factory, the class and extras to
        // FactoryDefaults.
        return FactoryDefaults.create(this, modelClass, extras)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        // Throws NameNotFoundException when the package is not installed, and the returned array
        // may be null.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    /**
     * Kind 13 returns milliseconds since boot, which keep counting in deep sleep and ignore
     * changes to the wall clock; any other kind returns wall-clock epoch milliseconds.
     */
    fun currentTime(): Long {
        return when (kind) {
            13 -> SystemClock.elapsedRealtime()
            else -> System.currentTimeMillis()
        }
    }

    /**
     * Every Dart call on this channel lands in the single handler below and is dispatched by
     * method name.
     */
    fun registerHomeWidgetChannel(flutterEngine: FlutterEngine, context: App) {
        MethodChannel(
            flutterEngine.dartExecutor.messenger, "HomeWidgetMethodChannel"
        ).setMethodCallHandler { call, result ->
            when (call.method) {
                "setOnClickUri" -> {
                }

                "registerBackgroundCallback" -> {
                    // Passes the engine to the App so background callbacks can register their
                    // plugins on it.
                    context.setPluginRegisterrant(flutterEngine)
                }

                "updateWidget" -> {
                    // The three blocks below run in the same order for list, compact and location
                    // widgets; each sets the widget's stored state to 0 and then redraws it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            // runBlocking holds the calling thread until every placed widget of
                            // this type has been updated, so Dart gets no reply until all three
                            // types are done.
                            runBlocking {
                                GlanceAppWidgetManager(context).getGlanceIds(ListWidget::class.java)
                                    .forEach { glanceId ->
                                        if (call.method == "updateWidget") {
                                            // The state is written before update() so the redraw
                                            // reads the new value.
                                            updateAppWidgetState(context, glanceId) { preferences ->
                                                preferences[listwidget.STATE_KEY] = 0
                                            }
                                            ListWidget().apply {
                                                update(context, glanceId)
                                            }
                                        }
                                    }
                            }
                        } catch (e: Error) {
                            // Only Error is caught here, and it is printed so the next widget type
                            // is still updated.
                            e.printStackTrace()
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            runBlocking {
                                GlanceAppWidgetManager(context).getGlanceIds(CompactWidget::class.java)
                                    .forEach { glanceId ->
                                        if (call.method == "updateWidget") {
                                            updateAppWidgetState(context, glanceId) { preferences ->
                                                preferences[compactwidget.STATE_KEY] = 0
                                            }
                                            CompactWidget().apply {
                                                update(context, glanceId)
                                            }
                                        }
                                    }
                            }
                        } catch (e: Error) {
                            e.printStackTrace()
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            runBlocking {
                                GlanceAppWidgetManager(context).getGlanceIds(LocationWidget::class.java)
                                    .forEach { glanceId ->
                                        if (call.method == "updateWidget") {
                                            updateAppWidgetState(context, glanceId) { preferences ->
                                                preferences[locationwidget.STATE_KEY] = 0
                                            }
                                            LocationWidget().apply {
                                                update(context, glanceId)
                                            }
                                        }
                                    }
                            }
                        } catch (e: Error) {
                            e.printStackTrace()
                        }
                    }
                    // Success is reported even on versions below N, where none of the blocks ran.
                    result.success(true)
                }

                else -> {
                    // Dart receives a not-implemented result for any method name not matched
                    // above.
                    result.notImplemented()
                }
            }
        }
    }

    fun registerDeviceReminderChannel(context: Context, flutterEngine: FlutterEngine) {
        MethodChannel(
            flutterEngine.dartExecutor.messenger, "DeviceReminder"
        ).setMethodCallHandler { methodCall, result ->
            when (methodCall.method) {
                "scheduleExactAlarms" -> {
                    // The handler replies as soon as the settings screen is launched and does not
                    // wait for the user's choice.
                    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    // Check to see whether the Android version is 12 or later and the permission to set exact alarms has been granted
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                        // Request the user to grant the SCHEDULE_EXACT_ALARM permission
                        val intent =
                            Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).setData("package:${context.packageName}".toUri())
                        // Starting an activity from a context that may not be an Activity; the
                        // intent carries this app's package URI so the settings page opens for it.
                        context.startActivity(intent)
                    }
                    result.success(null)
                }

                "getSignatures" -> {
                    // Unlike getSignatures() above, this branch reads the app's own package, so
                    // the package is known to be installed.
                    val packageManager: PackageManager = context.packageManager
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val signatures = packageManager.getPackageInfo(
                            context.packageName, PackageManager.GET_SIGNATURES
                        ).signatures
                        // The signatures' bytes are sent wrapped in a one-element list.
                        result.success(listOf(signatures?.map { it.toByteArray() }))
                    }
                }

                "getMonotonicClock" -> {
                    // Returns milliseconds since boot, which Dart can use to measure intervals
                    // unaffected by wall-clock changes.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        result.success(SystemClock.elapsedRealtime())
                    }
                }
            }
        }
    }

    // Marks every placed widget of the kind's type as changed and redraws it.
    suspend fun rescheduleReminders(context: Context) {
        // Kind 10 targets location widgets, 15 compact widgets and every other kind list widgets;
        // each branch sets the state key to 2, while the Flutter updateWidget call sets it to 0.
        when (kind) {
            10 -> {
                // The application context is used for lookup, state and redraw, so the work does
                // not depend on the lifetime of the caller's context.
                GlanceAppWidgetManager(context.applicationContext).getGlanceIds(LocationWidget::class.java).forEach { glanceId ->
                    updateAppWidgetState(context.applicationContext, glanceId) { preferences ->
                        preferences[locationwidget.STATE_KEY] = 2
                    }
                    // Each widget is redrawn right after its state is written, so a widget placed
                    // twice is updated once per glance id.
                    LocationWidget().apply {
                        update(context.applicationContext, glanceId)
                    }
                }
            }

            15 -> {
                GlanceAppWidgetManager(context.applicationContext).getGlanceIds(CompactWidget::class.java).forEach { glanceId ->
                    updateAppWidgetState(context.applicationContext, glanceId) { preferences ->
                        preferences[compactwidget.STATE_KEY] = 2
                    }
                    CompactWidget().apply {
                        update(context.applicationContext, glanceId)
                    }
                }
            }

            else -> {
                GlanceAppWidgetManager(context.applicationContext).getGlanceIds(ListWidget::class.java).forEach { glanceId ->
                    updateAppWidgetState(context.applicationContext, glanceId) { preferences ->
                        preferences[listwidget.STATE_KEY] = 2
                    }
                    ListWidget().apply {
                        update(context.applicationContext, glanceId)
                    }
                }
            }
        }
    }
}
