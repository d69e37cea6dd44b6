/*
 * Reschedules reminders through ReminderScheduler on every received broadcast and ignores the
 * intent, even when it is null.
 */
package com.ixbeza.uptodo.broadcast_receivers

import reminders.ReminderScheduler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DateChangeReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        ReminderScheduler.rescheduleReminders(context)
    }
}
