// Stand-in for Flutter's MethodChannel under its obfuscated name: Q sets the call handler.
package W2

import messaging.BinaryMessenger
import plugin.MethodCallHandler

class e_2(private val messenger: BinaryMessenger?, private val name: String?) {
    fun Q(handler: MethodCallHandler?) {
        messenger!!.setMethodCallHandler(name!!, handler)
    }
}
