/*
 * Sends log batches through CctTransportBackend, wrapped in PluginHandler, to an in-process
 * HttpServer on the loopback interface. The server records each request's headers and gunzipped
 * body in seen, and answers according to the request path. JUnit creates a fresh instance for
 * every test, so each test gets its own server and an empty seen list, and stop shuts the server
 * down afterwards. send builds a new backend for every call and reduces the response to its status
 * code, redirect URL and next-request wait.
 */
package plugin

import com.google.android.datatransport.cct.CctTransportBackend
import com.google.android.datatransport.cct.internal.BatchedLogRequest
import com.google.firebase.encoders.json.DataEncoder
import com.google.firebase.encoders.json.Encoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/** The CCT backend's POST of a log batch to a local server on 127.0.0.1, as CctTransportBackend.send makes it. */
@RunWith(RobolectricTestRunner::class)
class CctUploadTest {
    private val seen = ArrayList<Pair<Headers, String>>()
    /**
     * Port 0 lets the system pick a free port; send reads the chosen port back from
     * server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Every request body is read through GZIPInputStream, so this handler assumes the backend
        // always compresses what it posts.
        createContext("/") { ex ->
            seen.add(ex.requestHeaders to GZIPInputStream(ex.requestBody).reader().readText())
            // The path picks the reply. /gzip gives a compressed body whose wait is a JSON string,
            // and /plain gives an uncompressed body with an extra field and a numeric wait. /moved
            // gives a 302 with a Location header, and any other path gives 503.
            val (code, body) = when (ex.requestURI.path) {
                "/gzip" -> 200 to ByteArrayOutputStream().also { out ->
                    GZIPOutputStream(out).use { it.write("""{"nextRequestWaitMillis":"1500"}""".toByteArray()) }
                    // This header is added inside the when, which runs before sendResponseHeaders
                    // below; headers added after that call would not be sent.
                    ex.responseHeaders.add("Content-Encoding", "gzip")
                }.toByteArray()
                "/plain" -> 200 to """{"other":[1],"nextRequestWaitMillis":42}""".toByteArray()
                "/moved" -> 302 to ByteArray(0).also { ex.responseHeaders.add("Location", "http://127.0.0.1:1/next") }
                else -> 503 to "busy".toByteArray()
            }
            // HttpServer treats a length of -1 as "no body", which the empty 302 needs; every
            // other reply sends its exact byte count.
            ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    /**
     * Encodes a BatchedLogRequest as an object with one logRequest field holding its list, so the
     * body recorded for every post is {"logRequest":[{"source":7}]}.
     */
    private val encoders = JsonDataEncoderBuilder(mapOf(BatchedLogRequest::class.java to Encoder { o, ctx -> ctx.add("logRequest", (o as BatchedLogRequest).logRequests) }),
        emptyMap(), null, false)

    @After
    fun stop() = server.stop(0)

    /**
     * Each call posts a one-entry batch. key has a default value, so the API-key header can be
     * seen, and passing null omits it; port can point at a closed socket.
     */
    private fun send(path: String, key: String? = "key", config: JsonDataEncoderBuilder = encoders, port: Int = server.address.port) =
        PluginHandler(CctTransportBackend(DataEncoder(config), 5000), 0)
            .sendRequest(HttpRequest(URL("http://127.0.0.1:$port$path"), BatchedLogRequest(listOf(mapOf("source" to 7))), key))
            .let { Triple(it.code, it.redirectUrl?.toString(), it.nextRequestMillis) }

    @Test
    fun postsGzipJsonWithHeadersAndReadsTheNextRequestWait() {
        assertEquals(Triple(200, null, 1500L), send("/gzip"))
        // Both wait forms are parsed, the string "1500" above and the number 42 here; with no key,
        // X-Goog-Api-Key is expected absent, as checked below.
        assertEquals(Triple(200, null, 42L), send("/plain", key = null))
        assertEquals(List(2) { """{"logRequest":[{"source":7}]}""" }, seen.map { it.second })
        val headers = seen[0].first
        assertEquals(listOf("gzip", "application/json", "key"), listOf("Content-Encoding", "Content-Type", "X-Goog-Api-Key").map { headers.getFirst(it) })
        assertNull(seen[1].first.getFirst("X-Goog-Api-Key"))
    }

    @Test
    fun returnsTheRedirectOrTheStatus() {
        // The redirect target is returned exactly as the Location header gives it, and the wait
        // stays 0.
        assertEquals(Triple(302, "http://127.0.0.1:1/next", 0L), send("/moved"))
        assertEquals(Triple(503, null, 0L), send("/other"))
    }

    @Test
    fun answers500WhenUnreachableAnd400WhenTheBodyCannotBeEncoded() {
        // Binding a ServerSocket to a free port and closing it at once yields a port with nothing
        // listening, so the connection fails and the backend reports 500.
        val closed = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        assertEquals(Triple(500, null, 0L), send("/gzip", port = closed))
        // A builder with no encoder for BatchedLogRequest makes encoding fail before any
        // connection is made, which is reported as 400.
        assertEquals(Triple(400, null, 0L), send("/gzip", config = JsonDataEncoderBuilder(emptyMap(), emptyMap(), null, false)))
        // Neither failure reached the server, so nothing was recorded.
        assertEquals(0, seen.size)
    }
}
