/*
 * Holds one task's display values as a serializable, immutable record. It fills the properties
 * TaskItem declares and adds schedule text, a parent link, a comment flag and two boolean markers.
 */
package app.item

import app.widget.TagSpan
import kotlinx.serialization.Serializable

/**
 * Matches RecurringTaskItemData's fields except that intervalInfo is replaced by
 * isRecurringDailyTask and isVirtual; typeIndex likewise defaults to 0.
 */
@Serializable
data class TaskItemData(
    val timeInfo: String?,
    val dateInfo: String?,
    val isRecurringDailyTask: Boolean,
    val isVirtual: Boolean,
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
