// Stand-in for Flutter's FlutterActivity: onCreate creates the UI engine and hands it to
// configureFlutterEngine.
package io.flutter.embedding.android

import android.app.Activity
import android.os.Bundle
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.platform.PlatformViewsController

open class FlutterActivity : Activity() {
    var flutterEngine: FlutterEngine? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val engine = FlutterEngine(this, null, PlatformViewsController(), true, false)
        flutterEngine = engine
        configureFlutterEngine(engine)
    }

    /**
     * Empty here; Flutter's registers generated plugins unless the engine is the host's.
     */
    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {}

    override fun onDestroy() {
        flutterEngine?.destroy()
        flutterEngine = null
        super.onDestroy()
    }
}
