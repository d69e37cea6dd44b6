package app.widget

import app.item.ItemData
import app.item.ItemDataSerializer
import kotlinx.serialization.Serializable

@Serializable
data class LocationWidgetData(
    val id: String,
    val title: String,
    val description: String,
    val path: String,
    val progress: Double?,
    val progressInfo: String?,
    val isAvailable: Boolean,
    val addTypeIndex: Int,
    val itemDataList: List<@Serializable(with = ItemDataSerializer::class) ItemData>,
) {
    /**
     * Declared in the body, so data-class equals, hashCode and copy() ignore it; a copy starts
     * from HomeWidgetStyle.defaults().
     */
    var dayItemData: HomeWidgetStyle = HomeWidgetStyle.defaults()

    /**
     * Placeholder titled "Inbox" that counts as available, with no items.
     */
    constructor() : this("", "Inbox", "", "", null, null, true, 0, listOf())
}
