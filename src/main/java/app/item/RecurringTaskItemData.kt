/*
 * Holds a recurring task's display values as a serializable, immutable record. It fills the
 * properties TaskItem declares and adds interval text, schedule text, a parent link and a comment
 * flag.
 */
package app.item

import app.widget.TagSpan
import kotlinx.serialization.Serializable

/**
 * An omitted typeIndex, whether from a caller or from decoded input, becomes 0.
 */
@Serializable
data class RecurringTaskItemData(
    val timeInfo: String?,
    val dateInfo: String?,
    val intervalInfo: String,
    override val id: String,
    val parentId: String?,
    val name: String,
    override val description: String,
    override val tags: List<TagSpan>,
    override val location: String?,
    override val priorityIndex: Int,
    override val priorityColorHex: Long,
    override val stateIndex: Int,
    val stateColorHex: Long,
    override val childrenCount: Int,
    override val completedChildrenCount: Int,
    val hasComments: Boolean,
    override val typeIndex: Int = 0,
) : TaskItem()
