// Stand-ins for webview_flutter_android pigeon pieces: FlutterError (AndroidWebKitError; the
// in_app_purchase and AppMetrica pigeon code here send and check the same class), the
// InstanceManager, the removeStrongReference callback (with its identifier), the ProxyApis of the
// registrar (one with a default constructor, JavaScriptChannel's, and one serving both SslError and
// WebStorage), the instance built by that default constructor, JavaScriptChannel and SslErrorType.
package io.flutter.plugins.webviewflutter

/** The error sent to Dart: code, message and details. */
class FlutterError(@JvmField val code: String, override val message: String?, @JvmField val details: Any?) : Throwable(message)

/** Instances created by Dart, by identifier; an identifier is taken once. */
class AndroidWebkitLibraryPigeonInstanceManager {
    private val instances = HashMap<Long, Any>()

    fun addDartCreatedInstance(identifier: Long, instance: Any) {
        // Negative identifiers pass here; pigeon's instance manager rejects them with
        // IllegalArgumentException.
        require(instances.putIfAbsent(identifier, instance) == null) { "Identifier has already been added: $identifier" }
    }
}

class RemoveStrongReferenceCallback(@JvmField val identifier: Any?)

/** The proxy-API registrar, holding its instance manager. */
class ProxyApiRegistrar(@JvmField val instanceManager: Any?)

class DefaultConstructorProxyApi(@JvmField val pigeonRegistrar: ProxyApiRegistrar)

class JavaScriptChannelProxyApi(@JvmField val pigeonRegistrar: ProxyApiRegistrar)

class SslErrorAndWebStorageProxyApi(@JvmField val pigeonRegistrar: ProxyApiRegistrar)

class DefaultConstructedInstance(@JvmField val api: DefaultConstructorProxyApi)

class JavaScriptChannel(javaScriptChannelName: String, api: JavaScriptChannelProxyApi)

enum class SslErrorType { DATE_INVALID, EXPIRED, ID_MISMATCH, INVALID, NOT_YET_VALID, UNTRUSTED, UNKNOWN }
