/*
 * Checks what App does at start and in its midnight job: the single day-change alarm aimed at
 * EveryMoonJobService, the command event channel's sink as the UI listens and stops, and the
 * background Flutter engine the job starts only when no UI listener holds the sink. The fields
 * build and set up the activity for each test, so every test begins with the start-up alarm
 * already scheduled.
 */
package com.ixbeza.uptodo

import android.app.AlarmManager
import android.content.Intent
import background.JobType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
class AppStartTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val ui = controller.get().flutterEngine!!
    private val app = controller.get().application as App
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Test
    fun startSchedulesOneMidnightJobThatAnotherStartReplaces() {
        val window = alarms.scheduledAlarms.single()
        assertEquals(EveryMoonJobService::class.java.name, shadowOf(window.operation).savedIntent.component!!.className)
        // The request code is JobType.EveryDayJob's hash, so a later start that schedules again
        // replaces this alarm instead of adding one.
        assertEquals(JobType.EveryDayJob.hashCode(), shadowOf(window.operation).requestCode)
        // Without exact-alarm permission the alarm is an inexact RTC one with a 900000 ms (15
        // minute) window.
        assertEquals(AlarmManager.RTC to 900000L, window.type to window.windowLengthMs)
        val at = Calendar.getInstance().apply { timeInMillis = window.triggerAtTime }
        assertEquals(listOf(0, 0, 0, 0), listOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND).map { at[it] })
        // The trigger is the next local midnight: later than now and at most one day away.
        assertTrue(window.triggerAtTime - System.currentTimeMillis() in 1..86_400_000)

        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Starting again with exact alarms allowed still leaves one alarm, now RTC_WAKEUP with no
        // window, at the same midnight.
        app.onCreate()
        val exact = alarms.scheduledAlarms.single()
        assertEquals(listOf(AlarmManager.RTC_WAKEUP, 0L, window.triggerAtTime), listOf(exact.type, exact.windowLengthMs, exact.triggerAtTime))
    }

    @Test
    fun commandChannelKeepsTheSinkUntilCancelOrDestroy() {
        ui.call("CommandEventChannel", "listen")
        assertNotNull(app.elemEventChannelDataSource.value)
        ui.call("CommandEventChannel", "cancel")
        assertNull(app.elemEventChannelDataSource.value)
        ui.call("CommandEventChannel", "listen")
        // Destroying the activity clears the sink just as cancel does.
        controller.destroy()
        assertNull(app.elemEventChannelDataSource.value)
    }

    @Test
    fun midnightJobStartsTheBackgroundEngineOnlyWithoutAListener() {
        ui.call("CommandEventChannel", "listen")
        // While the UI listens, the job starts no background engine.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        idleMain()
        assertNull(app.flutterEngineHolder)

        ui.call("CommandEventChannel", "cancel")
        // The broadcast reaches the job's receiver just as the alarm would.
        app.sendBroadcast(Intent(app, EveryMoonJobService::class.java))
        idleMain()
        val holder = app.flutterEngineHolder!!
        val engine = holder.engine!!
        assertEquals("mainBackground" to listOf("OnItemChecked"), engine.dartExecutor.entrypoint!!.functionName to engine.dartExecutor.entrypointArgs)
        assertTrue(engine.messenger.channels.containsAll(listOf("CommandEventChannel", "HomeWidgetMethodChannel", "DeviceReminder", "flutter.engine.ready")))
        // One command waits in pending until the engine reports it is ready.
        assertEquals(1, holder.pending.size)

        var replied = false
        // The ready message is answered, marks the holder started and drains the pending queue.
        engine.messenger.deliver("flutter.engine.ready", null) { replied = true }
        assertTrue(replied && holder.started && holder.pending.isEmpty())

        // Terminating destroys the engine and clears it from the holder, which itself stays.
        app.onTerminate()
        assertTrue(engine.destroyed)
        assertNull(holder.engine)
    }
}
