package app.widget

import app.item.ItemData
import app.item.ItemDataSerializer
import kotlinx.serialization.Serializable

@Serializable
data class UpcomingWidgetData(
    val title: String,
    val isAvailable: Boolean,
    val itemDataList: List<@Serializable(with = ItemDataSerializer::class) ItemData>,
) {
    /**
     * Outside the primary constructor, so equals and copy() ignore it; copies get defaults.
     */
    var dayItemData: HomeWidgetStyle = HomeWidgetStyle.defaults()

    /**
     * Placeholder: unavailable and with no items.
     */
    constructor() : this("Upcoming", false, listOf())
}
