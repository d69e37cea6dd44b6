package model

import kotlinx.serialization.Serializable

/** A one-time device reminder; month runs 1-12. */
@Serializable
data class Reminder(
    val id: String,
    val title: String,
    val body: String,
    val year: Int,
    val month: Int,
    val day: Int,
    val hour: Int,
    val minute: Int,
)
