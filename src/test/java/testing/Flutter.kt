/*
 * Helpers that let tests act as the Dart side of a FlutterEngine. Calls go through the engine's
 * DartMessenger, while the main looper is idled so that replies posted to it are delivered.
 */
package testing

import android.os.Looper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartMessenger
import org.robolectric.Shadows.shadowOf
import plugin.MethodResult

/** The engine's messenger, as the Dart side reaches it. */
val FlutterEngine.messenger: DartMessenger get() = dartExecutor.messenger as DartMessenger

/** A method call from the Dart side; idles the main looper until the reply comes (or 5 s pass). */
fun FlutterEngine.call(channel: String, method: String, arguments: Any? = null): MethodResult {
    val result = messenger.invokeMethod(channel, method, arguments)
    val deadline = System.currentTimeMillis() + 5000
    // When the 5 s run out, the result is returned unreplied rather than failing.
    while (!result.replied && System.currentTimeMillis() < deadline) {
        idleMain()
        Thread.sleep(10)
    }
    return result
}

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()
