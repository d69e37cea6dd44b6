// Stand-ins for the AppMetrica Flutter plugin's pigeon host APIs and their message handlers
// (ToJsonHandler = AppMetricaConfigConverterPigeon.toJson, GetInitialDeeplinkHandler =
// InitialDeepLinkHolderPigeon.getInitialDeeplink).
package io.appmetrica.analytics.flutter.pigeon

import android.util.Log
import io.flutter.plugins.webviewflutter.FlutterError
import messaging.Reply

class Pigeon {
    interface AppMetricaConfigConverterPigeon {
        fun toJson(config: Any?): String?
    }

    interface InitialDeepLinkHolderPigeon {
        fun getInitialDeeplink(): String?
    }
}

/** The pigeon reply to a call: [result], or the error (FlutterError keeps its own) as [code, message, details]. */
private fun replyOf(call: () -> Any?): ArrayList<Any?> = try {
    arrayListOf(call())
} catch (e: Throwable) {
    if (e is FlutterError) {
        arrayListOf(e.code, e.message, e.details)
    } else {
        arrayListOf(e.toString(), e.javaClass.simpleName, "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))
    }
}

object ToJsonHandler {
    @JvmStatic
    fun handle(api: Pigeon.AppMetricaConfigConverterPigeon, message: Any?, reply: Reply) {
        val config = (message as List<*>)[0]
        reply.reply(replyOf { api.toJson(config) })
    }
}

object GetInitialDeeplinkHandler {
    @JvmStatic
    fun handle(api: Pigeon.InitialDeepLinkHolderPigeon, message: Any?, reply: Reply) {
        reply.reply(replyOf { api.getInitialDeeplink() })
    }
}
