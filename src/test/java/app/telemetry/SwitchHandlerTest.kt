/*
 * Checks that SwitchHandler delivers messages and posted work on the given looper whatever its
 * kind, and that Features lists only the telemetry feature.
 */
package app.telemetry

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.idleMain

@RunWith(RobolectricTestRunner::class)
class SwitchHandlerTest {
    @Test
    fun everyKindDispatchesOnItsLooper() {
        val seen = ArrayList<String>()
        SwitchHandler(Looper.getMainLooper(), { seen.add("kind 2: ${it.what}") }, 2).sendEmptyMessage(1)
        SwitchHandler(Looper.getMainLooper(), { seen.add("kind 0: ${it.what}") }, 0).sendEmptyMessage(2)
        SwitchHandler(Looper.getMainLooper(), 3).post { seen.add("posted") }
        // Nothing runs before the main looper is idled.
        assertTrue(seen.isEmpty())
        idleMain()
        // Delivery follows send order across kinds.
        assertEquals(listOf("kind 2: 1", "kind 0: 2", "posted"), seen)
    }

    @Test
    fun telemetryFeatureIsTheOnlyFeature() {
        // single() fails if any other feature is listed.
        val feature = Features.FEATURES.single()
        assertSame(Features.CLIENT_TELEMETRY_FEATURE, feature)
        assertEquals("CLIENT_TELEMETRY 1", "${feature.name} ${feature.version}")
    }
}
