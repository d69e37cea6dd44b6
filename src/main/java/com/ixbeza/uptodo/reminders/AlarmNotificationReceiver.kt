package com.ixbeza.uptodo.reminders

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import notifications.NotificationUtils

class AlarmNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        val bundle = intent.extras
        // A missing extras bundle gives a null action, so such an intent is ignored instead of
        // throwing.
        val action = bundle?.getString("ACTION")

        if (action == "CREATE_NOTIFICATION") {
            NotificationUtils.showNotification(context, intent, "DeviceReminder")
        }
    }
}
