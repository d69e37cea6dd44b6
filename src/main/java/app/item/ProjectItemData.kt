/*
 * Serializable project item, a SubtaskSource with colour, date text and child counts.
 * ItemDataSerializer picks it by "dateInfo" only when no key it tests earlier, such as
 * "stateIndex", is present.
 */
package app.item

import app.widget.TagSpan
import kotlinx.serialization.Serializable

@Serializable
data class ProjectItemData(
    val dateInfo: String?,
    val colorHex: Long,
    override val id: String,
    val parentId: String?,
    val name: String,
    override val description: String,
    override val tags: List<TagSpan>,
    override val location: String?,
    override val priorityIndex: Int,
    override val priorityColorHex: Long,
    override val childrenCount: Int,
    override val completedChildrenCount: Int,
    val hasComments: Boolean,
    override val typeIndex: Int = 0,
) : SubtaskSource()
