/*
 * Shows a notification tagged EveryDayReminders when the ACTION extra asks for one, then
 * reschedules reminders.
 */
package com.ixbeza.uptodo.every_day_reminders

import reminders.ReminderScheduler

import notifications.NotificationUtils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class EveryDayReminderReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        val action = bundle?.getString("ACTION")

        if (action == "CREATE_NOTIFICATION") {
            NotificationUtils.showNotification(context, intent,"EveryDayReminders")
        }
        // Runs for any action, including none, so reminders are rescheduled even when no
        // notification is shown.
        ReminderScheduler.rescheduleReminders(context)
    }
}
