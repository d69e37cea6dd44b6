/*
 * Runs a callback right away or defers it until a headless Flutter engine is running. If the app's
 * event channel already has an EngineState, the callback runs at once. Otherwise the app's
 * FlutterEngineHolder is created if absent, and its started and running flags pick the path. A
 * started holder runs the callback directly, or queues it in pending while running. A holder that
 * has not started gets the callback queued, and a new engine is built with its channels and the
 * ready handler before the Dart entrypoint "mainBackground" is launched.
 */
package background

import android.util.Log
import com.ixbeza.uptodo.App
import emitters.EngineState
import executor.ChannelKey
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.platform.PlatformViewsController
import loader.ConfigEntry
import plugin.PluginHandler
import reminders.ReminderScheduler
import services.AppConfig

class FlutterBackgroundTask(
    private val app: App,
    private val callback: () -> Any?,
) {

    fun run() {
        if ((app.elemEventChannelDataSource.value as EngineState?) != null) {
            Log.i("runMethondWithFlutterEngine", "hasEmitter")
            callback.invoke()
            return
        }
        if (app.flutterEngineHolder == null) {
            Log.i("runMethondWithFlutterEngine", "backgroundFlutterApp = null")
            app.flutterEngineHolder = FlutterEngineHolder()
        }
        val holder = app.flutterEngineHolder
        if (holder == null || holder.started) {
            if (holder == null || !holder.running) {
                Log.i("runMethondWithFlutterEngine", "just method")
                callback.invoke()
            } else {
                Log.i("runMethondWithFlutterEngine", "isRunning = true")
                app.flutterEngineHolder?.pending?.add(callback)
            }
            return
        }
        Log.i("runMethondWithFlutterEngine", "isStarted = false")
        val engineHolder = app.flutterEngineHolder
        if (engineHolder != null) {
            // The callback is queued before the engine exists, so it waits in pending instead of
            // running now.
            engineHolder.pending.add(callback)
            val engine = FlutterEngine(app, null, PlatformViewsController(), true, false)
            ReminderScheduler.registerCommandChannel(engine, app)
            engineHolder.homeWidgetHelper.registerHomeWidgetChannel(engine, app)
            engineHolder.deviceReminderHelper.registerDeviceReminderChannel(app, engine)
            val dartExecutor = engine.dartExecutor
            // The ready handler is installed before runEntrypoint, so it is already in place when
            // the Dart code starts sending messages.
            dartExecutor.messenger.setMessageHandler("flutter.engine.ready", PluginHandler(engineHolder, 12))
            engineHolder.engine = engine
            val config = AppConfig.current().entry as ConfigEntry
            // Starts "mainBackground" from the configured bundle path and passes the single
            // argument "OnItemChecked".
            dartExecutor.runEntrypoint(
                ChannelKey(config.appInfo.bundlePath as String, "mainBackground"),
                listOf("OnItemChecked"),
            )
        }
    }
}
