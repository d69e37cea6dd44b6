/*
 * Combines several callback implementations with static helpers for daily reminder alarms. The
 * instance methods delegate package checks to PackageUtils, log profile installer result codes,
 * and create single-thread executor factories. They also send an AppSet request over a binder and
 * compare package and version results, using type only in that comparison. In the companion,
 * rescheduleReminders reads the morning and evening reminders from preferences and passes each one
 * to scheduleReminder. scheduleReminder picks the next occurrence and registers a broadcast
 * PendingIntent whose request code is the reminder id's hash. cancelReminder rebuilds a matching
 * PendingIntent so the alarm manager can cancel that alarm.
 */
package reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcel
import android.util.Log
import app.di.ScopedBinding
import clients.TaskSource
import collections.ArrayHolder
import collections.ListHolder
import com.ixbeza.uptodo.App
import com.ixbeza.uptodo.MainActivity
import com.ixbeza.uptodo.every_day_reminders.EveryDayReminderReceiver
import events.EventChannel
import executors.ExecutorFactory
import channels.CommandHandler
import io.flutter.embedding.engine.FlutterEngine
import java.io.File
import java.io.Serializable
import java.util.Calendar
import java.util.concurrent.Executors
import model.ReminderConfig
import okio.Buffer
import okio.Path
import okio.Path.Companion.toPath
import prefs.PrefsReader
import profile.ProfileCallback
import selection.CompareResult
import services.AppSetCallback
import services.AppSetClient
import services.AppSetService
import tasks.TaskCompletion
import versions.PackageChecker
import versions.PackageUtils

/**
 * Only compareResult reads type: 23 selects the version-first branch, and any other value selects
 * the branch that checks both.
 */
class ReminderScheduler(@JvmField val type: Int) :
    StatusCallback, PackageChecker, ScopedBinding, ProfileCallback {

    /**
     * The source argument is ignored and only type is kept.
     */
    constructor(source: Any?, type: Int) : this(type)

    /**
     * The default type 21 sends compareResult to its general branch.
     */
    constructor() : this(21) {
        ArrayHolder(0)
        ListHolder()
    }

    override fun checkPackage(context: Context, packageName: String): Int {
        return PackageUtils.packageStatus(context, packageName)
    }

    /**
     * The casts throw ClassCastException unless t1 is an AppSetClient and t2 a TaskCompletion.
     */
    override fun accept(t1: Any, t2: Any) {
        val taskSource: TaskSource = t1 as AppSetClient
        val completion = t2 as TaskCompletion
        val service = taskSource.service() as AppSetService
        val callback = AppSetCallback(completion)
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        // Request object with an empty body, followed by the callback binder.
        parcel.writeInt(1)
        val start = SafeParcelWriter.beginObjectHeader(parcel, 20293)
        SafeParcelWriter.finishObjectHeader(parcel, start)
        parcel.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        try {
            // Transaction code 1 is sent with flags 0, so the call blocks for the reply.
            // readException rethrows any exception the remote side wrote into that reply.
            service.remote.transact(1, parcel, reply, 0)
            reply.readException()
        } finally {
            parcel.recycle()
            reply.recycle()
        }
    }

    /**
     * Code 9 and any unknown code map to an empty message.
     */
    override fun logResult(result: Int, data: Serializable?) {
        val message = when (result) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with data cast to Throwable. Any other non-null
        // Serializable in data would make that cast fail.
        if (result == 6 || result == 7 || result == 8) {
            Log.e("ProfileInstaller", message, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", message)
        }
    }

    override fun checkPackageVersion(context: Context, packageName: String, isSystem: Boolean): Int {
        return PackageUtils.packageVersion(context, packageName, isSystem)
    }

    override fun get(): Any {
        // Every call builds a new single-thread executor instead of reusing one.
        return ExecutorFactory(Executors.newSingleThreadExecutor(), 3)
    }

    override fun logDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Example for type 23: a version result of 4 returns choice 1 without calling checkPackage.
     * Version 0 with package 0 returns as soon as the package check finishes. Version 0 with
     * package 2 gives choice -1.
     */
    fun compareResult(context: Context, packageName: String, installer: PackageChecker): CompareResult {
        when (type) {
            23 -> {
                val result = CompareResult()
                result.versionResult = installer.checkPackageVersion(context, packageName, true)
                if (result.versionResult != 0) {
                    result.choice = 1
                    return result
                }
                result.packageResult = installer.checkPackage(context, packageName)
                if (result.packageResult == 0) {
                    return result
                }
                result.choice = -1
                return result
            }
            else -> {
                // Example for the general branch with both checks run: package 0 and version 0
                // give 0, package 2 and version 5 give 1, and package 5 and version 0 give -1.
                // Equal non-zero results such as 3 and 3 also give -1.
                val result = CompareResult()
                result.packageResult = installer.checkPackage(context, packageName)
                result.versionResult = installer.checkPackageVersion(context, packageName, true)
                if (result.packageResult == 0 && result.versionResult == 0) {
                    result.choice = 0
                } else {
                    result.choice = if (result.packageResult < result.versionResult) 1 else -1
                }
                return result
            }
        }
    }

    companion object {

        @JvmStatic
        fun isNotClassFile(path: Path): Boolean {
            // The suffix test ignores case, so "A.CLASS" counts as a class file and returns false.
            return !path.name.endsWith(".class", true)
        }

        @JvmStatic
        fun parseFilePath(path: String, normalize: Boolean): Path {
            val builder = Buffer()
            builder.writeUtf8(path)
            return builder.readUtf8().toPath(normalize)
        }

        @JvmStatic
        fun fromFile(file: File): Path {
            // File paths are converted without normalization.
            return parseFilePath(file.toString(), false)
        }

        @JvmStatic
        fun cancelReminder(activity: MainActivity, reminder: ReminderConfig) {
            val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(activity.applicationContext, EveryDayReminderReceiver::class.java)
            // Cancelling only works if this PendingIntent matches the scheduled one. It uses the
            // same receiver component and the same request code, id.hashCode(). Extras do not take
            // part in PendingIntent matching, so they can be left out here.
            val pending = PendingIntent.getBroadcast(
                activity.applicationContext,
                reminder.id.hashCode(),
                intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
            alarmManager.cancel(pending)
        }

        @JvmStatic
        fun registerCommandChannel(flutterEngine: FlutterEngine, app: App) {
            // Creates a "CommandEventChannel" event channel on the engine's messenger with a
            // CommandHandler. FlutterBackgroundTask calls this before the Dart entrypoint starts.
            val handler = CommandHandler(app, 13)
            val channel = EventChannel(flutterEngine.dartExecutor.messenger, "CommandEventChannel")
            channel.setHandler(handler)
        }

        @JvmStatic
        fun rescheduleReminders(context: Context) {
            // A missing preference returns null and that reminder is skipped, so neither, one or
            // both reminders may be scheduled.
            val morning = PrefsReader.readReminder(context, "MORNING_REMINDER_PREFS_KEY")
            if (morning != null) {
                scheduleReminder(context, morning)
            }
            val evening = PrefsReader.readReminder(context, "EVENING_REMINDER_PREFS_KEY")
            if (evening != null) {
                scheduleReminder(context, evening)
            }
        }

        @JvmStatic
        fun scheduleReminder(context: Context, reminder: ReminderConfig) {
            // The target starts as today at the reminder's hour and minute.
            val alarmTime = Calendar.getInstance()
            // Milliseconds keep the current value.
            alarmTime.set(Calendar.HOUR_OF_DAY, reminder.hour)
            alarmTime.set(Calendar.MINUTE, reminder.minute)
            alarmTime.set(Calendar.SECOND, 0)
            val now = Calendar.getInstance()
            // Example with a reminder at 08:30: at 09:00 the target has passed and moves to
            // tomorrow at 08:30, while at 07:15 it stays today.
            if (now.timeInMillis >= alarmTime.timeInMillis) {
                alarmTime.add(Calendar.DAY_OF_MONTH, 1)
            } else if (now.get(Calendar.HOUR_OF_DAY) != alarmTime.get(Calendar.HOUR_OF_DAY) || now.get(Calendar.MINUTE) != alarmTime.get(Calendar.MINUTE)) {
                // fall through to normal scheduling
            } else {
                // An earlier now that shares the target's hour and minute also moves the target to
                // the next day.
                alarmTime.add(Calendar.DAY_OF_MONTH, 1)
            }
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val id = reminder.id
            // Scheduling the same id again reuses this request code. With FLAG_UPDATE_CURRENT the
            // existing PendingIntent gets the new extras, and the alarm set with it replaces the
            // earlier one.
            val requestCode = id.hashCode()
            val intent = Intent(context, EveryDayReminderReceiver::class.java)
                .putExtra("ACTION", "CREATE_NOTIFICATION")
                .putExtra("NotificationIdKey", id)
                .putExtra("TitleKey", reminder.title)
                .putExtra("BodyKey", reminder.body)
                .putExtra("VibrationDuration", 1)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // FLAG_MUTABLE is added only from API 31. Older versions get FLAG_UPDATE_CURRENT
            // alone.
            val pending = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    context.applicationContext,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                )
            } else {
                PendingIntent.getBroadcast(
                    context.applicationContext,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT,
                )
            }
            // From API 31 an exact wake-up alarm is used only when permitted. Otherwise the alarm
            // may fire anywhere in a 900000 ms (15 minute) window from the target. RTC_WAKEUP
            // wakes a sleeping device.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime.timeInMillis, pending)
                } else {
                    alarmManager.setWindow(
                        AlarmManager.RTC_WAKEUP,
                        alarmTime.timeInMillis,
                        900000L,
                        pending,
                    )
                }
            } else {
                // Below API 31 no permission check is made and the alarm is always exact.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime.timeInMillis, pending)
            }
        }
    }
}
