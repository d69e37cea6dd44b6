/*
 * Checks how TopicsRequestFactory turns a TopicsRequest into a platform topics request, and how
 * Topics compares and prints.
 */
package topics

import android.adservices.topics.TopicsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TopicsRequestFactoryTest {
    @Test
    fun requestCarriesTheObservationFlag() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(TopicsManager::class.java)!!
        val request = TopicsRequest("sdk", shouldRecordObservation = false)
        // Selector 1 carries the observation flag but leaves the SDK name empty. Selector 0 keeps
        // the name, while the flag stays true.
        val withFlag = TopicsRequestFactory(manager, 1).createRequest(request)
        assertFalse(withFlag.shouldRecordObservation())
        assertEquals("", withFlag.adsSdkName)
        val base = TopicsRequestFactory(manager, 0).createRequest(request)
        assertTrue(base.shouldRecordObservation())
        assertEquals("sdk", base.adsSdkName)
    }

    @Test
    fun topicsCompareAsSetsOfOneSize() {
        // Order is ignored but size is not: [1, 1] differs from [1, 2], and [1] differs from [1,
        // 1].
        assertEquals(Topics(listOf(1, 2)), Topics(listOf(2, 1)))
        assertNotEquals(Topics(listOf(1, 1)), Topics(listOf(1, 2)))
        assertNotEquals(Topics(listOf(1)), Topics(listOf(1, 1)))
        assertEquals("Topics=[1, 2]", Topics(listOf(1, 2)).toString())
    }
}
