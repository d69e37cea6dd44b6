// Stand-in for in_app_purchase_android's pigeon VoidResult callbacks (R8-merged; kind 19 is the
// user-choice billing callback): a Dart-side error is logged.
package sinks

import android.util.Log

class ReplySink(@JvmField val kind: Int) {
    fun send(error: Throwable) {
        Log.e("IN_APP_PURCHASE", "userSelectedalternativeBilling handler error: $error")
    }
}
