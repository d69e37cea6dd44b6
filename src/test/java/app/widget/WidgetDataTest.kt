/*
 * Checks that decoding LocationWidgetData, TodayWidgetData and UpcomingWidgetData rejects
 * incomplete or unexpected JSON. item and location build the test JSON, and each case removes or
 * adds one piece.
 */
package app.widget

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import locationwidget.item
import locationwidget.location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class WidgetDataTest {
    private val task = item(""""timeInfo":null,"dateInfo":null,"isRecurringDailyTask":true,"isVirtual":true""", "t")

    @Test
    fun missingFieldsUnknownKeysAndUnknownItemKindsAreRejected() {
        val data = LocationWidgetData.serializer()
        // Each input drops a required field at a different depth: the title, an item's name or
        // colorHex, a whole item reduced to date and progress, or every field of style except
        // transparency.
        for (json in listOf(
            location(true, "").replace(""""title":"Work",""", ""),
            location(true, task.replace(""""name":"Nt",""", "")),
            location(true, """{"date":"Mon","progress":1.0}"""),
            location(true, task.replace(""","colorHex":4294901760""", "")),
            location(true, "").dropLast(1) + ""","style":{"transparency":1.0}}""",
        )) assertThrows(json, MissingFieldException::class.java) { Json.decodeFromString(data, json) }
        // An item whose keys fit no known kind is rejected, with those keys named in the message.
        val unknown = assertThrows(SerializationException::class.java) { Json.decodeFromString(data, location(true, """{"kind":1}""")) }
        assertEquals("Unknown item kind with keys [kind]", unknown.message)
        // An unknown top-level key fails, because kotlinx.serialization's default Json refuses
        // unknown keys.
        assertThrows(SerializationException::class.java) { Json.decodeFromString(data, location(true, "").dropLast(1) + ""","x":1}""") }
        assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(TodayWidgetData.serializer(), """{"title":"T","isAvailable":true,"progress":1.0,"itemDataList":[]}""")
        }
        assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(UpcomingWidgetData.serializer(), """{"title":"T","itemDataList":[]}""")
        }
    }
}
