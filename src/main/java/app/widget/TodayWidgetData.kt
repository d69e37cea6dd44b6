/*
 * Holds the today widget's title, availability, progress and item list, and ItemDataSerializer
 * decodes each list element by its keys. The masked constructor checks mask 31 inside title.also,
 * before any !!, so absent required fields raise a missing-field exception rather than a
 * null-pointer error.
 */
package app.widget

import app.item.ItemData
import app.item.ItemDataSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = TodayWidgetDataSerializer::class)
data class TodayWidgetData(
    val title: String,
    val isAvailable: Boolean,
    val progress: Double,
    val progressInfo: String,
    val itemDataList: List<@Serializable(with = ItemDataSerializer::class) ItemData>,
) {
    /**
     * Declared in the class body, so style is excluded from equals, hashCode, copy and toString.
     */
    var style: HomeWidgetStyle = HomeWidgetStyle.defaults()

    /**
     * Placeholder titled "Today": unavailable, zero progress, empty info and no items.
     */
    constructor() : this("Today", false, 0.0, "", listOf())

    /**
     * Decoding constructor: mask bit n marks element n as read. Bits 0-4 are required; bit 5
     * sets the optional "style".
     */
    @OptIn(InternalSerializationApi::class)
    constructor(
        mask: Int, title: String?, isAvailable: Boolean, progress: Double, progressInfo: String?,
        itemDataList: List<ItemData>?, style: HomeWidgetStyle?,
    ) : this(
        title.also { if ((mask and 31) != 31) throwMissingFieldException(mask, 31, TodayWidgetDataSerializer.INSTANCE.descriptor) }!!,
        isAvailable, progress, progressInfo!!, itemDataList!!,
    ) {
        // Mask 63 applies the decoded style; mask 31 keeps the default.
        if ((mask and 32) != 0) this.style = style!!
    }

    companion object {
        /** Element serializers the Java serializer reuses; only itemDataList (4) needs one. */
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, ListSerializer(ItemDataSerializer), null)
    }
}
