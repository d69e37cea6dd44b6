/*
 * Serializable folder item, a SubtaskSource with colour, name, parent link and child counts.
 * ItemDataSerializer picks it by "colorHex", but only after testing "dateInfo", so projects, which
 * also have colorHex, are not read as folders.
 */
package app.item

import app.widget.TagSpan
import kotlinx.serialization.Serializable

@Serializable
data class FolderItemData(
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
