package model

import kotlinx.serialization.Serializable

/** A daily reminder (morning or evening) at hour:minute. */
@Serializable
data class ReminderConfig(val id: String, val title: String, val body: String, val hour: Int, val minute: Int)
