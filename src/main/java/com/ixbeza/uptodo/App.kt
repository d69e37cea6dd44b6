/*
 * Creates the process-wide objects at startup and keeps them where the activity, widgets and
 * broadcast receivers can reach them through applicationContext. onCreate builds one
 * SharedPreferencesSource over the FlutterSharedPreferences file and one CommandHandler on top of
 * it. It then passes both to all three style repositories, so they share one preferences view.
 * onCreate also sets a one-shot alarm for the coming midnight that fires EveryMoonJobService.
 * flutterEngineHolder is shared state: MainActivity destroys and clears its engine, and
 * EveryMoonJobService starts background work only while it is null.
 */
package com.ixbeza.uptodo

import channels.CommandHandler

import channels.ChannelHolder

import prefs.SharedPreferencesSource

import background.FlutterEngineHolder

import background.JobType

import database.DatabaseHelper

import widgets.WidgetStyleRepository

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import java.util.Calendar

import homewidget.HomeWidgetStyleRepository

import io.flutter.embedding.engine.FlutterEngine

class App : Application() {
    var flutterEngineHolder: FlutterEngineHolder? = null

    lateinit var flutterSharedPreferences: SharedPreferencesSource
        private set
    lateinit var elemEventChannelDataSource: ChannelHolder
        private set
    lateinit var getDefaultHomeWidgetStyleDataSource: CommandHandler

    lateinit var homeWidgetStyleRepository: HomeWidgetStyleRepository
    lateinit var widgetStyleRepositoryPrimary: WidgetStyleRepository
    lateinit var widgetStyleRepositorySecondary: WidgetStyleRepository

    val registry = LinkedHashMap<Any?, Any?>()

    override fun onCreate() {
        super.onCreate()

        val dbName = "${applicationInfo.dataDir}/app_flutter/db.sqlite"
        // The database file sits at <dataDir>/app_flutter/db.sqlite, and the helper instance is
        // not kept in a field.
        DatabaseHelper(this, dbName, null, 7)

        // FlutterSharedPreferences is the file the Flutter shared_preferences plugin uses on
        // Android, so native code reads what the Dart side writes.
        var sharedPreferences = this.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        flutterSharedPreferences = SharedPreferencesSource(sharedPreferences, 11)

        elemEventChannelDataSource = ChannelHolder(14, false)
        // Order matters: this handler needs flutterSharedPreferences already assigned, and the
        // repositories below need this handler, or the lateinit access throws.
        getDefaultHomeWidgetStyleDataSource = CommandHandler(flutterSharedPreferences, 17)
        homeWidgetStyleRepository = HomeWidgetStyleRepository(
            flutterSharedPreferences,
            getDefaultHomeWidgetStyleDataSource
        )
        widgetStyleRepositoryPrimary = WidgetStyleRepository(
            flutterSharedPreferences,
            getDefaultHomeWidgetStyleDataSource,
            1
        )
        // The two WidgetStyleRepository instances differ only in the last argument, 1 versus 0.
        widgetStyleRepositorySecondary = WidgetStyleRepository(
            flutterSharedPreferences,
            getDefaultHomeWidgetStyleDataSource,
            0
        )

        // Runs on every process start, so the midnight alarm is set again whenever the process is
        // recreated.
        scheduleExactAlarmForTomorrow()
    }

    /** The engine whose Dart side registered a background callback (HomeWidgetMethodChannel). */
    var pluginRegistrantEngine: FlutterEngine? = null
        private set

    /**
     * This is the only way to set pluginRegistrantEngine from outside, because its setter is
     * private.
     */
    fun setPluginRegisterrant(flutterEngine: FlutterEngine) {
        pluginRegistrantEngine = flutterEngine
    }

    override fun onTerminate() {
        // Destroys the background engine and drops the reference so no caller reuses a destroyed
        // engine; Android calls onTerminate only in emulated process environments.
        flutterEngineHolder?.engine?.destroy()
        flutterEngineHolder?.engine = null
        super.onTerminate()
    }

    private fun scheduleExactAlarmForTomorrow() {
        // берём текущее время как Date и добавляем 1 день к нему
        val baseDate = Calendar.getInstance().time
        val tomorrowCal = Calendar.getInstance().apply {
            time = baseDate
            add(Calendar.DATE, 1)
        }

        // Example: called at 15:30 on day D, tomorrowCal is D+1 15:30 and midnight becomes D+1
        // 00:00:00.000 in the default time zone, the next midnight ahead.
        val midnight = Calendar.getInstance().apply {
            time = tomorrowCal.time
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val requestCode = JobType.EveryDayJob.hashCode()

        val intent = Intent(this, EveryMoonJobService::class.java)

            // флаги для PendingIntent
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 every PendingIntent must state FLAG_MUTABLE or FLAG_IMMUTABLE;
                // FLAG_UPDATE_CURRENT reuses a matching PendingIntent instead of creating another.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

            val pendingIntent = PendingIntent.getBroadcast(
                this.applicationContext,
                requestCode,
                intent,
                flags
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On Android 12 and later setExact needs the exact-alarm permission and throws
                // SecurityException without it, hence this check.
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        midnight.timeInMillis,
                        pendingIntent
                    )
                } else {
                    // Fallback window of 15 * 60 * 1000 = 900000 ms from midnight; RTC does not
                    // wake the device, so delivery can come later while it sleeps.
                    alarmManager.setWindow(
                        AlarmManager.RTC,
                        midnight.timeInMillis,
                        15 * 60 * 1000L,
                        pendingIntent
                    )
                }
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, midnight.timeInMillis, pendingIntent)
            }
    }
}
