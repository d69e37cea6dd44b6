package app.widget

import app.item.ItemData
import app.item.ItemDataSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = UpcomingWidgetDataSerializer::class)
data class UpcomingWidgetData(
    val title: String,
    val isAvailable: Boolean,
    val itemDataList: List<@Serializable(with = ItemDataSerializer::class) ItemData>,
) {
    /**
     * Outside the primary constructor, so equals and copy() ignore it; copies get defaults.
     */
    var style: HomeWidgetStyle = HomeWidgetStyle.defaults()

    /**
     * Placeholder: unavailable and with no items.
     */
    constructor() : this("Upcoming", false, listOf())

    /**
     * Decoding constructor: mask bit n marks element n as read. Bits 0-2 are required; bit 3
     * sets the optional "style".
     */
    @OptIn(InternalSerializationApi::class)
    constructor(mask: Int, title: String?, isAvailable: Boolean, itemDataList: List<ItemData>?, style: HomeWidgetStyle?) : this(
        title.also { if ((mask and 7) != 7) throwMissingFieldException(mask, 7, UpcomingWidgetDataSerializer.INSTANCE.descriptor) }!!,
        isAvailable, itemDataList!!,
    ) {
        if ((mask and 8) != 0) this.style = style!!
    }

    companion object {
        /** Element serializers the Java serializer reuses; only itemDataList (2) needs one. */
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, ListSerializer(ItemDataSerializer), null)
    }
}
