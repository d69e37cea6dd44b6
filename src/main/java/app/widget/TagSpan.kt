package app.widget

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * colorHex is a Long, so color values above Int.MAX_VALUE fit without going negative.
 */
@Serializable(with = TagSpanSerializer::class)
data class TagSpan(
    val name: String,
    val colorHex: Long,
) {
    /** Decoding constructor: mask bits 0-1 mark name and colorHex as read; both are required. */
    @OptIn(InternalSerializationApi::class)
    constructor(colorHex: Long, name: String?, mask: Int) : this(
        name.also { if ((mask and 3) != 3) throwMissingFieldException(mask, 3, TagSpanSerializer.INSTANCE.descriptor) }!!,
        colorHex,
    )
}
