package background

import com.ixbeza.uptodo.App

/** The midnight job: runs [callback] with the Flutter engine, starting a background one if needed. */
fun runEveryDayJob(app: App, callback: r5.a_2) {
    FlutterBackgroundTask(app, callback).run()
}
