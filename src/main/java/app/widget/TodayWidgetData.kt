package app.widget

import app.item.ItemData
import app.item.ItemDataSerializer
import kotlinx.serialization.Serializable

@Serializable
data class TodayWidgetData(
    val title: String,
    val isAvailable: Boolean,
    val progress: Double,
    val progressInfo: String,
    val itemDataList: List<@Serializable(with = ItemDataSerializer::class) ItemData>,
) {
    /**
     * Outside the primary constructor, so equals and copy() ignore it; copies get defaults.
     */
    var dayItemData: HomeWidgetStyle = HomeWidgetStyle.defaults()

    /**
     * Placeholder: unavailable, zero progress, no items.
     */
    constructor() : this("Today", false, 0.0, "", listOf())
}
