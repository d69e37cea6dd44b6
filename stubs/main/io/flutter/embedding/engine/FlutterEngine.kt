// Stand-in for Flutter's FlutterEngine: no Dart VM; it owns one messenger (c.messenger), and
// a() destroys it, dropping every handler.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.plugin.platform.PlatformViewsController

class FlutterEngine(
    context: Context,
    dartVmArgs: Array<String>?,
    platformViewsController: PlatformViewsController,
    automaticallyRegisterPlugins: Boolean,
    waitForRestorationData: Boolean,
) {
    @JvmField
    val c = DartExecutor(DartMessenger())

    var destroyed = false
        private set

    fun a() {
        destroyed = true
        (c.messenger as DartMessenger).clear()
    }
}
