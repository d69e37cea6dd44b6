// Stand-in for Flutter's FlutterEngine: no Dart VM; it owns one messenger
// (dartExecutor.messenger), and destroy() drops every handler.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.plugin.platform.PlatformViewsController

/**
 * Arguments are ignored here; Flutter's engine registers generated plugins when
 * automaticallyRegisterPlugins is true.
 */
class FlutterEngine(
    context: Context,
    dartVmArgs: Array<String>?,
    platformViewsController: PlatformViewsController,
    automaticallyRegisterPlugins: Boolean,
    waitForRestorationData: Boolean,
) {
    @JvmField
    val dartExecutor = DartExecutor(DartMessenger())

    var destroyed = false
        private set

    fun destroy() {
        destroyed = true
        (dartExecutor.messenger as DartMessenger).clear()
    }
}
