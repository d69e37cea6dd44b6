/*
 * Restores alarms after a broadcast by decoding the stored reminder list for ReminderHelper, then
 * reschedules ReminderScheduler's reminders.
 */
package com.ixbeza.uptodo.broadcast_receivers

import model.Reminder

import reminders.ReminderScheduler

import app.alarm.ReminderHelper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class RebootReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val sharedPreferences = context.getSharedPreferences("SharedPrefsKey", Context.MODE_PRIVATE)
        // A missing key falls back to "[]", which decodes to an empty list; stored text that is
        // not valid JSON makes decodeFromString throw.
        val remindersJson = sharedPreferences.getString("RemindersJsonKey", "[]").toString()
        val reminders = Json.decodeFromString(ListSerializer(Reminder.serializer()), remindersJson)
        ReminderHelper.scheduleAlarms(context, reminders)
        ReminderScheduler.rescheduleReminders(context)
    }
}
