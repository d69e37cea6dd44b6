package app.item

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Every itemDataList element in the widget data classes is encoded through this object.
 */
object ItemDataSerializer : JsonContentPolymorphicSerializer<ItemData>(ItemData::class) {
    /**
     * The JSON has no class tag (typeIndex is 0 for five kinds), so the kind is told by the keys
     * that only it has: every property without a default is always present.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ItemData> {
        val keys = element.jsonObject.keys
        return when {
            "date" in keys -> DayItemData.serializer()
            "intervalInfo" in keys -> RecurringTaskItemData.serializer()
            "isVirtual" in keys || "isRecurringDailyTask" in keys -> TaskItemData.serializer()
            "stateIndex" in keys -> GoalItemData.serializer()
            "dateInfo" in keys -> ProjectItemData.serializer()
            "colorHex" in keys -> FolderItemData.serializer()
            else -> throw SerializationException("Unknown item kind with keys $keys")
        }
    }
}
