/*
 * Checks what launching MainActivity sets up: the leftover background engine is destroyed, both
 * notification channels exist and exactly the listed channels are registered on the UI engine.
 * Another test checks the first-day-of-week reply against the default locale. The @After hook puts
 * the saved default locale back because that test changes it for the whole process.
 */
package com.ixbeza.uptodo

import android.app.NotificationManager
import background.FlutterEngineHolder
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.platform.PlatformViewsController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.call
import testing.messenger
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun launchReleasesTheLeftoverEngineAndRegistersEveryChannel() {
        val app = RuntimeEnvironment.getApplication() as App
        // An engine built directly is put in the holder the way a background run would leave it.
        val leftover = FlutterEngine(app, null, PlatformViewsController(), true, false)
        app.flutterEngineHolder = FlutterEngineHolder().apply { engine = leftover }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val engine = controller.get().flutterEngine!!
        assertTrue(leftover.destroyed)
        // The holder stays; only its engine is cleared.
        assertNull(app.flutterEngineHolder!!.engine)
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        assertEquals(listOf("DeviceReminder", "EveryDayReminders"), notifications.notificationChannels.map { it.id }.sorted())
        // The exact set is compared, so adding or removing a channel must be mirrored here.
        assertEquals(
            setOf("EveryDayRemindersMethodChannel", "WidgetsMethodChannel", "BackupMethodChannel", "ClipboardMethodChannel",
                "RateAppMethodChannel", "TimeFormatMethodChannel", "VoiceInputMethodChannel", "RemindersMethodChannel",
                "NotificationPermissionMethodChannel", "FirstDayOfWeekMethodChannel", "GoogleDriveMethodChannel",
                "CommandEventChannel", "HomeWidgetMethodChannel", "DeviceReminder"),
            engine.messenger.channels,
        )
        // Unknown method names answer not-implemented.
        assertTrue(engine.call("TimeFormatMethodChannel", "Other").notImplemented)
    }

    @Test
    fun firstDayOfWeekFollowsTheLocale() {
        Locale.setDefault(Locale.FRANCE)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The locale is read on each call, on the same activity: France starts weeks on Monday
        // (1), the US on Sunday (7).
        assertEquals(1, activity.flutterEngine!!.call("FirstDayOfWeekMethodChannel", "GetFirstDayOfWeekMethodName").value)
        Locale.setDefault(Locale.US)
        assertEquals(7, activity.flutterEngine!!.call("FirstDayOfWeekMethodChannel", "GetFirstDayOfWeekMethodName").value)
        assertTrue(activity.flutterEngine!!.call("FirstDayOfWeekMethodChannel", "Other").notImplemented)
    }
}
