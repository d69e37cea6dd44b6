// Stand-in for NetHttpTransport (the real one sends the requests). When the system property
// drive.rootUrl is set (e.g. http://127.0.0.1:PORT/), requests for https://www.googleapis.com/ go to
// that base URL instead; every other URL goes through unchanged.
package drive

import com.google.api.client.http.HttpTransport
import com.google.api.client.http.LowLevelHttpRequest
import com.google.api.client.http.javanet.NetHttpTransport
import java.lang.reflect.InvocationTargetException

class RedirectingHttpTransport : HttpTransport() {
    private val net = NetHttpTransport()

    override fun buildRequest(method: String, url: String): LowLevelHttpRequest {
        val root = System.getProperty("drive.rootUrl")
        val target = if (root != null && url.startsWith(GOOGLE_APIS)) {
            root.removeSuffix("/") + "/" + url.removePrefix(GOOGLE_APIS)
        } else {
            url
        }
        try {
            return BUILD_REQUEST.invoke(net, method, target) as LowLevelHttpRequest
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    private companion object {
        const val GOOGLE_APIS = "https://www.googleapis.com/"

        // NetHttpTransport is final and its buildRequest protected.
        val BUILD_REQUEST = NetHttpTransport::class.java
            .getDeclaredMethod("buildRequest", String::class.java, String::class.java)
            .apply { isAccessible = true }
    }
}
