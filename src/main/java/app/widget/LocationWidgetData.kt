/*
 * Holds a location widget's header fields and its item list, and ItemDataSerializer decodes each
 * list element by its keys. In the masked constructor, the required-field check runs inside
 * id.also, before any !!, so absent fields fail with a missing-field exception instead of a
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

@Serializable(with = LocationWidgetDataSerializer::class)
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
     * Declared in the class body, so style is left out of equals, hashCode, copy and toString.
     */
    var style: HomeWidgetStyle = HomeWidgetStyle.defaults()

    /**
     * Placeholder titled "Inbox": empty strings, no progress, available, addTypeIndex 0 and no
     * items.
     */
    constructor() : this("", "Inbox", "", "", null, null, true, 0, listOf())

    /**
     * Decoding constructor: mask bit n marks element n as read. Bits 0-8 are required; bit 9
     * sets the optional "style".
     */
    @OptIn(InternalSerializationApi::class)
    constructor(
        mask: Int, id: String?, title: String?, description: String?, path: String?, progress: Double?,
        progressInfo: String?, isAvailable: Boolean, addTypeIndex: Int, itemDataList: List<ItemData>?,
        style: HomeWidgetStyle?,
    ) : this(
        id.also { if ((mask and 511) != 511) throwMissingFieldException(mask, 511, LocationWidgetDataSerializer.INSTANCE.descriptor) }!!,
        title!!, description!!, path!!, progress, progressInfo, isAvailable, addTypeIndex, itemDataList!!,
    ) {
        // Mask 511 passes the required check but keeps the default style; mask 1023 applies the
        // decoded one.
        if ((mask and 512) != 0) this.style = style!!
    }

    companion object {
        /** Element serializers the Java serializer reuses; only itemDataList (8) needs one. */
        @JvmField
        val serializers: Array<KSerializer<*>?> =
            arrayOf(null, null, null, null, null, null, null, null, ListSerializer(ItemDataSerializer), null)
    }
}
