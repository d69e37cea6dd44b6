package com.ixbeza.uptodo

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.call
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun startsAndAnswersARegisteredChannel() {
        Locale.setDefault(Locale.FRANCE)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.application is App)
        assertEquals(1, activity.flutterEngine!!.call("FirstDayOfWeekMethodChannel", "GetFirstDayOfWeekMethodName").value)
        Locale.setDefault(Locale.US)
        assertEquals(7, activity.flutterEngine!!.call("FirstDayOfWeekMethodChannel", "GetFirstDayOfWeekMethodName").value)
    }
}
