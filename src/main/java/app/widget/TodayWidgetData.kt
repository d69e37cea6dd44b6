package app.widget

import app.item.ItemData
import app.item.ItemDataSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = TodayWidgetDataSerializer::class)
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

    /**
     * Decoding constructor: mask bit n marks element n as read. Bits 0-4 are required; bit 5
     * brings the optional "style" into dayItemData.
     */
    constructor(
        mask: Int, title: String?, isAvailable: Boolean, progress: Double, progressInfo: String?,
        itemDataList: List<ItemData>?, style: HomeWidgetStyle?,
    ) : this(
        title.also { if ((mask and 31) != 31) O5.M_2.e(mask, 31, TodayWidgetDataSerializer.INSTANCE.b()) }!!,
        isAvailable, progress, progressInfo!!, itemDataList!!,
    ) {
        if ((mask and 32) != 0) dayItemData = style!!
    }

    companion object {
        /** Element serializers the Java serializer reuses; only itemDataList (4) needs one. */
        @JvmField
        val serializers: Array<K5.a_2<*>?> = arrayOf(null, null, null, null, K5.a_2.of(ListSerializer(ItemDataSerializer)), null)
    }
}
