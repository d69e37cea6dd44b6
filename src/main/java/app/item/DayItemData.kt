/*
 * Serializable day item; ItemDataSerializer selects it whenever the JSON has a "date" key.
 */
package app.item

import kotlinx.serialization.Serializable

@Serializable
data class DayItemData(
    val date: String,
    val progress: Double,
    val progressInfo: String,
    override val typeIndex: Int = 1,
) : ItemData()
