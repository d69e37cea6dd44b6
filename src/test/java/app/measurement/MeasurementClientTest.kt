/*
 * Checks how MeasurementClient behaves when the platform offers no measurement service: the
 * status, registration and web-request calls each fail in a fixed way.
 */
package app.measurement

import android.net.Uri
import android.view.MotionEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MeasurementClientTest {
    @Test
    fun callsResumeOrFailAsThePlatformAnswers(): Unit = runBlocking {
        val client = MeasurementClient(RuntimeEnvironment.getApplication())
        // The platform manager has no measurement service here: the API reads as disabled (0) and
        // registrations fail.
        assertEquals(0, client.getApiStatus())
        val uri = Uri.parse("https://ads.example/register")
        // A bare ACTION_DOWN at the origin serves as the input event.
        val source = runCatching { client.registerSource(uri, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)) }
        val trigger = runCatching { client.registerTrigger(uri) }
        // Both registrations must fail with IllegalStateException and the exact service message.
        for (failure in listOf(source, trigger)) {
            val e = failure.exceptionOrNull()
            assertTrue(e is IllegalStateException && e.message == "Unable to find the service")
        }
        // runCatching keeps each failure, so all three calls run even though each one throws.
        val web = listOf(
            runCatching { client.registerWebSource(WebSourceRequest()) },
            runCatching { client.registerWebTrigger(WebTriggerRequest()) },
            runCatching { client.deleteRegistrations(DeletionRequest()) },
        )
        // The default-built requests fail with NullPointerException, not with the service message.
        assertTrue(web.all { it.exceptionOrNull() is NullPointerException })
    }
}
