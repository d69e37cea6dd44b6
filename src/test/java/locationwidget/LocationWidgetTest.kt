/*
 * Builds item, style and location JSON, stores it where the location widget reads it, then places
 * the widget, renders it as a text tree and clicks its parts by index. The first test binds widget
 * 1 to parent p1, updates it through LocationWidgetReceiver, and checks every item kind and each
 * click route. The second starts from a placeholder and moves it through the inbox, a loaded
 * location and an unavailable one by storing new data and calling update. Clicks that open
 * something leave a route extra on the started activity.
 */
package locationwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.ixbeza.uptodo.App
import glancewidget.WidgetTrees
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Item JSON: the fields every kind has, after the kind's own [head]; goals, tasks and recurring tasks add a state. */
fun item(head: String, id: String, state: Boolean = true) = """{$head,"id":"$id","parentId":null,"name":"N$id",""" +
    """"description":"D$id","tags":[{"name":"T$id","colorHex":4294901760}],"location":"L$id","priorityIndex":1,""" +
    """"priorityColorHex":4278255360,${if (state) """"stateIndex":0,"stateColorHex":4278190335,""" else ""}""" +
    """"childrenCount":3,"completedChildrenCount":1,"hasComments":false}"""

/**
 * Style JSON with colors as ARGB numbers; only the background varies.
 */
fun style(background: Long) = """{"transparency":1.0,"backgroundColorHex":$background,"disableColorHex":4286611584,""" +
    """"colorAccentHex":4294901760,"textColorPrimaryHex":4294967295,"textColorSecondaryHex":4290822336}"""

/**
 * Location JSON for parent p1 named Work, with progress 0.5 shown as 2/4; isAvailable and the
 * items vary.
 */
fun location(available: Boolean, items: String) = """{"id":"p1","title":"Work","description":"","path":"Home / Work",""" +
    """"progress":0.5,"progressInfo":"2/4","isAvailable":$available,"addTypeIndex":3,"itemDataList":[$items]}"""

@RunWith(RobolectricTestRunner::class)
class LocationWidgetTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private fun store(key: String, value: String) =
        app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit().putString("flutter.$key", value).commit()
    /**
     * Asserts the click was handled and returns the route of any activity it started, or null.
     */
    private fun click(id: Int, n: Int): String? {
        assertTrue(WidgetTrees.click(id, n))
        return shadowOf(app).nextStartedActivity?.getStringExtra("route")
    }

    @Test
    fun placedThroughItsReceiverDrawsStoredDataWithEveryItemKind() {
        store("LocationWidgetParentIdKey_1", "p1")
        val items = listOf(
            item(""""timeInfo":"10:00","dateInfo":"Fri","isRecurringDailyTask":false,"isVirtual":false""", "t"),
            item(""""dateInfo":null,"colorHex":4294967040""", "p", false),
            item(""""dateInfo":"Mon"""", "g"),
            item(""""colorHex":4278190335""", "f", false),
            item(""""timeInfo":null,"dateInfo":null,"intervalInfo":"Daily"""", "r"),
        )
        // dropLast(1) strips the closing brace so a style field can be appended; the rendered
        // background still follows the per-widget style stored next.
        store("LocationWidgetParentDataKey_p1", location(true, items.joinToString(",")).dropLast(1) + ""","style":${style(4294967295)}}""")
        store("LocationWidgetStyleKey_1", style(4278190080))
        val manager = AppWidgetManager.getInstance(app)
        // Binding the id first lets the update broadcast register widget 1 with Glance.
        manager.bindAppWidgetIdIfAllowed(1, ComponentName(app, LocationWidgetReceiver::class.java))
        LocationWidgetReceiver().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1)))
        assertEquals(listOf(AppWidgetId(1)), GlanceAppWidgetManager(app).getGlanceIds(LocationWidget::class.java))
        val tree = WidgetTrees.show(1)!!
        for (line in listOf(
            "Box width=fill height=fill background=#FF000000", "Text \"Work\" color=#FFFF0000 size=18.0sp weight=700",
            "Text \"Home / Work\"", "Box width=50.0dp height=8.0dp", "Text \"2/4\"", "Image project \"badge\" tint=#FFFFFF00",
            "Image children \"badge\" tint=#FF0000FF", "Image clock", "Text \"10:00\"", "Image recurring_task", "Text \"Daily\"",
        )) assertTrue(line, line in tree)
        for (id in "tpgfr") {
            assertTrue(id.toString(), "Text \"N$id\" color=#FFFFFFFF size=16.0sp" in tree && "Text \"D$id\"" in tree)
            assertTrue("Text \"T$id\" color=#FFFF0000" in tree && "Text \"L$id\"" in tree)
        }
        val count = { s: String -> Regex(Regex.escape(s)).findAll(tree).count() }
        // Only t, g and r carry a state, so there are three state icons.
        assertEquals(3, count("Image circle_ripple_effect \"state\" tint=#FF0000FF"))
        // All five items have 1 of 3 children completed.
        assertEquals(5, count("Text \"1/3\""))
        assertEquals(5, count("Image flag tint=#FF00FF00"))
        assertEquals(5, count("Box padding=6.0,0.0,6.0,0.0 width=1.0dp"))
        // Only t and g have a date, so there are two calendar icons.
        assertEquals(2, count("Image calendar"))

        // Header click 0 opens the location with its name, and addTypeIndex 3 as ParentType.
        assertEquals("/parent_children_screen?InitialParentKey=p1;ParentName=Work;ParentType=3;TextIsVibrationOnKey=false;", click(1, 0))
        assertEquals("/select_widget_location_screen?InitialLocationId=p1;WidgetId=1;", click(1, 1))
        assertNull(click(1, 2)) // the list background opens the home screen
        // Items with a state take two click targets, row and checkbox, so the indices run t 3-4, p
        // 5, g 6-7, f 8 and r 9-10.
        assertEquals("/parent_children_screen?InitialParentKey=t;", click(1, 3))
        assertEquals("/parent_children_screen?InitialParentKey=t;", click(1, 4)) // the task's status checkbox
        assertEquals("/parent_children_screen?InitialParentKey=p;", click(1, 5))
        assertEquals("/parent_children_screen?InitialParentKey=g;", click(1, 7))
        assertEquals("/parent_children_screen?InitialParentKey=f;", click(1, 8))
        assertEquals("/parent_children_screen?InitialParentKey=r;", click(1, 10))
    }

    @Test
    fun placeholderUnavailableAndEmptyBodies() {
        // A placeholder placed with nothing stored shows the Inbox title on the default
        // background, with no lock and no rounded corners.
        val id = GlanceAppWidgetReceiver.place(app, "Location")
        val inbox = WidgetTrees.show(id)!!
        assertTrue(inbox, "Text \"Inbox\"" in inbox && "background=#CCFFFFFF" in inbox && "Image lock_filled" !in inbox && "cornerRadius" !in inbox)
        assertTrue(WidgetTrees.click(id, 2))
        assertNull(shadowOf(app).nextStartedActivity) // the inbox placeholder has no id to open

        store("LocationWidgetInboxIdKey", "p1")
        store("LocationWidgetParentDataKey_p1", location(true, ""))
        // Once an inbox id and its data are stored, an update makes the list background open that
        // parent.
        LocationWidget().update(app, AppWidgetId(id))
        assertEquals("/parent_children_screen?InitialParentKey=p1;", click(id, 2))

        // An unavailable location shows a lock, hides its items and sends the list background to
        // the pro screen.
        store("LocationWidgetParentDataKey_p1", location(false, item(""""colorHex":1""", "f", false)))
        LocationWidget().update(app, AppWidgetId(id))
        assertTrue("Image lock_filled" in WidgetTrees.show(id)!! && "Nf" !in WidgetTrees.show(id)!!)
        assertEquals("/ProVersionScreenRouteName", click(id, 2))
    }
}
