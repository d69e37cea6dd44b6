// Stand-in for Flutter's MethodChannel: setMethodCallHandler installs the call handler.
package plugin

import messaging.BinaryMessenger

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    /**
     * Flutter's also accepts null to remove.
     */
    fun setMethodCallHandler(handler: MethodCallHandler) {
        messenger.setMethodCallHandler(name, handler)
    }
}
