/*
 * Runs MainActivity under Robolectric with three home-screen widgets placed. It checks that the
 * widget method channels, on the activity's engine and on the app's background engine, redraw all
 * three from the list data in shared preferences. today writes that data, listShows searches
 * widget 2's rendered tree for a title, and states reads each widget's single stored glance state
 * value.
 */
package widgets

import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.ixbeza.uptodo.App
import com.ixbeza.uptodo.EveryMoonJobService
import com.ixbeza.uptodo.MainActivity
import glancewidget.WidgetTrees
import locationwidget.location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.call
import testing.idleMain

@RunWith(RobolectricTestRunner::class)
class WidgetRefreshTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private fun today(title: String) = app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
        .putString("flutter.ListWidgetDataKey", """{"title":"$title","isAvailable":true,"progress":0.0,"progressInfo":"","itemDataList":[]}""")
        .commit()
    /**
     * Each widget's state file must hold exactly one entry, or single throws.
     */
    private fun states() = (1..3).map { app.getSharedPreferences("glance_state_$it", Context.MODE_PRIVATE).all.values.single() }
    private fun listShows(title: String) = "Text \"$title\"" in WidgetTrees.show(2)!!

    @Test
    fun widgetChannelsRedrawEveryPlacedWidgetOnBothEngines() {
        listOf("Location", "List", "Compact").forEach { GlanceAppWidgetReceiver.place(app, it) }
        app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("flutter.LocationWidgetParentIdKey_1", "p1").putString("flutter.LocationWidgetParentDataKey_p1", location(true, ""))
            .commit()
        today("A")
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine!!
        assertEquals(listOf("p1"), engine.call("WidgetsMethodChannel", "getLocationWidgetParents").value)

        assertEquals(true, engine.call("WidgetsMethodChannel", "updateAllWidgets").value)
        val deadline = System.currentTimeMillis() + 10000
        // updateAllWidgets replies before the list widget shows the new title, so the test polls
        // for up to 10 s.
        while (!listShows("A") && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(listShows("A") && "Text \"Work\"" in WidgetTrees.show(1)!!)
        assertEquals(listOf(2, 2, 2), states())

        today("B")
        assertEquals(true, engine.call("HomeWidgetMethodChannel", "updateWidget").value)
        assertTrue(listShows("B"))
        assertEquals(listOf(0, 0, 0), states())

        // After this broadcast and an idle, the app's background engine must exist, as the !! on
        // the last call requires.
        EveryMoonJobService().onReceive(app, Intent())
        idleMain()
        today("C")
        assertEquals(true, app.flutterEngineHolder!!.engine!!.call("HomeWidgetMethodChannel", "updateWidget").value)
        assertTrue(listShows("C"))
    }
}
