/*
 * Places the List and Compact summary widgets, renders them as text trees and clicks their parts
 * by index. Their data comes from Flutter's shared preferences, where each key carries a flutter.
 * prefix. The List, placed first, gets widget id 1 and so the stored style, while Compact, id 2,
 * keeps its default background.
 */
package listwidget

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.ixbeza.uptodo.App
import glancewidget.WidgetTrees
import locationwidget.item
import locationwidget.style
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SummaryWidgetsTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * commit writes synchronously, so the widget reads the value at once.
     */
    private fun store(key: String, value: String) =
        app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit().putString("flutter.$key", value).commit()

    @Test
    fun listShowsTodayAndCompactShowsUpcomingDays() {
        val task = item(""""timeInfo":null,"dateInfo":null,"isRecurringDailyTask":false,"isVirtual":false""", "t")
        store("ListWidgetDataKey", """{"title":"Today","isAvailable":true,"progress":0.25,"progressInfo":"1/4","itemDataList":[$task]}""")
        store("CompactWidgetDataKey", """{"title":"Next","isAvailable":true,"itemDataList":[{"date":"Mon","progress":0.5,"progressInfo":"1/2"},$task]}""")
        store("ListWidgetStyleKey_1", style(4278190080))
        val list = WidgetTrees.show(GlanceAppWidgetReceiver.place(app, "List"))!!
        // Progress 0.25 becomes a 25.0dp bar, just as 0.5 becomes 50.0dp in the compact day row.
        assertTrue(list, "background=#FF000000" in list && "Box width=25.0dp" in list && "Text \"1/4\"" in list && "Text \"Nt\"" in list)
        val compact = WidgetTrees.show(GlanceAppWidgetReceiver.place(app, "Compact"))!!
        assertTrue(compact, "background=#CCFFFFFF" in compact && "Text \"Next\"" in compact && "Text \"Nt\"" in compact)
        // The absent 25.0dp bar shows Compact has no header progress of its own.
        assertTrue("Text \"Mon\"" in compact && "Box width=50.0dp" in compact && "Text \"1/2\"" in compact && "Box width=25.0dp" !in compact)
        for (n in 0..2) assertTrue(WidgetTrees.click(2, n)) // title, action button and list background open the home screen
        assertTrue(WidgetTrees.click(2, 3)) // a day row opens nothing
        assertTrue(WidgetTrees.click(2, 4))
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList() // the latest first
        // Only the task row carries a route; the three home-screen starts have none.
        assertEquals(listOf("/parent_children_screen?InitialParentKey=t;", null, null, null), started.map { it.getStringExtra("route") })
    }

    @Test
    fun placeholdersAreUnavailable() {
        // With nothing stored, both widgets show their default title and a lock.
        for (kind in listOf("List", "Compact")) {
            val tree = WidgetTrees.show(GlanceAppWidgetReceiver.place(app, kind))!!
            assertTrue(tree, "Text \"${if (kind == "List") "Today" else "Upcoming"}\"" in tree && "Image lock_filled" in tree)
        }
    }
}
