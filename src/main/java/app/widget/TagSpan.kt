package app.widget

import kotlinx.serialization.Serializable

/**
 * colorHex is a Long, so color values above Int.MAX_VALUE fit without going negative.
 */
@Serializable
data class TagSpan(
    val name: String,
    val colorHex: Long,
)
