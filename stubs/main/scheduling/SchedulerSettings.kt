// Stand-ins for datatransport's SchedulerConfig, its ConfigValue and Flag.
package scheduling

import app.alarm.ReminderHelper
import priority.EventPriority

/**
 * Datatransport's Flag also has NETWORK_UNMETERED and DEVICE_CHARGING.
 */
enum class SchedulerFlag { DEVICE_IDLE }

data class PrioritySettings(val delta: Long, val maxAllowedDelay: Long, val flags: Set<SchedulerFlag>)

class SchedulerSettings(val clock: ReminderHelper, val configs: Map<EventPriority, PrioritySettings>)
