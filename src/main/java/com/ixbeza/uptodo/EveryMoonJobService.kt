/*
 * Handles the midnight alarm broadcast: when no UI channel value is held and no background engine
 * exists, it starts a FlutterBackgroundTask on the main thread.
 */
package com.ixbeza.uptodo


import background.FlutterBackgroundTask

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import callbacks.EmptyCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EveryMoonJobService: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val app = context.applicationContext as App

        Log.i("MyFlutterEngine", "Start")
        // MainActivity sets this value to null in onDestroy, so after the UI is gone this check
        // passes.
        if (app.elemEventChannelDataSource.value == null) {
            if (app.flutterEngineHolder == null) {
                val callback = EmptyCallback(6)
                CoroutineScope(Dispatchers.Main).launch {
                    FlutterBackgroundTask(app, callback).run()
                }
            }
        }
    }
}
