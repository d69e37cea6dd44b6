/*
 * Checks several unrelated behaviours of ReminderHelper, each chosen by the kind passed to its
 * constructor: factories, consent-failure logging, scheduler settings, clocks and package
 * signatures. Robolectric supplies the log, system clock and package manager that each test reads
 * back.
 */
package app.alarm

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.SavedStateHandlesVM
import consent.ConsentFormError
import extras.ModelExtras
import java.time.Duration
import nologging.SilentLogWriter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import priority.EventPriority
import scheduling.PrioritySettings
import scheduling.SchedulerFlag
import scheduling.SchedulerSettings

@RunWith(RobolectricTestRunner::class)
class ReminderHelperLibrariesTest {
    @Test
    fun instanceAndViewModelFactories() {
        assertTrue(ReminderHelper(0).create() is BasicInstance)
        assertTrue(ReminderHelper(1).create() is SharedInstance)
        // The extras overload builds the view model, while the Class-only overload below is
        // refused with UnsupportedOperationException.
        assertTrue(ReminderHelper(0).create(SavedStateHandlesVM::class, object : ModelExtras() {}) is SavedStateHandlesVM)
        val e = assertThrows(UnsupportedOperationException::class.java) { ReminderHelper(0).create(SavedStateHandlesVM::class.java) }
        assertTrue(e.message!!.startsWith("`Factory.create(String, CreationExtras)` is not implemented."))
    }

    @Test
    fun consentFailureIsLoggedAndLoggersAreSilent() {
        ReminderHelper(0).onFormLoadFailure(ConsentFormError(1, "timeout"))
        // single() also proves the failure is logged exactly once.
        val log = ShadowLog.getLogsForTag("UserMessagingPlatform").single()
        assertEquals("${Log.ERROR} Failed to load and cache a form, error=timeout", "${log.type} ${log.msg}")
        // Any logger name yields the one shared silent writer.
        assertSame(SilentLogWriter.INSTANCE, ReminderHelper(0).loggerFor("a"))
    }

    @Test
    fun schedulerSettingsPerPriorityOnTheWallClock() {
        val settings = ReminderHelper(3).get() as SchedulerSettings
        // Kind 14 is the helper kind whose currentTime follows System.currentTimeMillis, as
        // uptimeAndWallClocks checks.
        assertEquals(14, settings.clock.kind)
        // One day in milliseconds is 24 × 60 × 60 × 1000 = 86400000.
        val day = 86400000L
        // There are exactly three priorities. DEFAULT has 30000 ms (30 s), HIGHEST has 1000 ms,
        // and VERY_LOW has a full day and is the only one with DEVICE_IDLE; all three share the
        // one-day value.
        assertEquals(
            mapOf(
                EventPriority.DEFAULT to PrioritySettings(30000, day, emptySet()),
                EventPriority.HIGHEST to PrioritySettings(1000, day, emptySet()),
                EventPriority.VERY_LOW to PrioritySettings(day, day, setOf(SchedulerFlag.DEVICE_IDLE)),
            ),
            settings.configs,
        )
    }

    @Test
    fun uptimeAndWallClocks() {
        val uptime = ReminderHelper(13).currentTime()
        // The shadow clock moves only when it is advanced, so these reads compare exactly.
        assertEquals(SystemClock.elapsedRealtime(), uptime)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        assertEquals(uptime + 5000, ReminderHelper(13).currentTime())
        val before = System.currentTimeMillis()
        // Two real reads bracket the call, so the check does not depend on the exact millisecond.
        assertTrue(ReminderHelper(14).currentTime() in before..System.currentTimeMillis())
    }

    @Test
    fun signaturesOfAnInstalledPackage() {
        val pm = RuntimeEnvironment.getApplication().packageManager
        shadowOf(pm).installPackage(PackageInfo().apply { packageName = "com.example.signed"; signatures = arrayOf(Signature("abcd")) })
        assertArrayEquals(arrayOf(Signature("abcd")), ReminderHelper(0).getSignatures(pm, "com.example.signed"))
        // A package that is not installed throws NameNotFoundException.
        assertThrows(PackageManager.NameNotFoundException::class.java) { ReminderHelper(0).getSignatures(pm, "com.example.absent") }
    }
}
