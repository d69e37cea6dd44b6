/*
 * Holds mutable state for the daily job: the engine, null until created, the started and running
 * flags, a list of callbacks waiting for readiness, and two ReminderHelper instances.
 */
package background

import app.alarm.ReminderHelper
import io.flutter.embedding.engine.FlutterEngine

/**
 * The background engine of the daily job: started once Dart reports "flutter.engine.ready",
 * running while work is under way, and the callbacks waiting for the engine.
 */
class FlutterEngineHolder {
    var engine: FlutterEngine? = null
    var started = false
    var running = false
    val pending = ArrayList<() -> Any?>()
    val homeWidgetHelper = ReminderHelper(27)
    val deviceReminderHelper = ReminderHelper(28)
}
