/*
 * Serializable goal item, a TaskItem with state, date text, parent link and child counts.
 * ItemDataSerializer picks it by "stateIndex", which it tests before the "dateInfo" key that goals
 * share with ProjectItemData.
 */
package app.item

import app.widget.TagSpan
import kotlinx.serialization.Serializable

@Serializable
data class GoalItemData(
    val dateInfo: String?,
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
