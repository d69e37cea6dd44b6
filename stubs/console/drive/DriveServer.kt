// Stand-in for the Google Drive v3 API (appDataFolder only) on 127.0.0.1, for the console and the
// tests: files.list, resumable upload, media download and delete, with the files kept in memory.
// Point the app at it with System.setProperty("drive.rootUrl", server.url).
package drive

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.zip.GZIPInputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class DriveServer {
    private class Stored(val id: String, val name: String, val createdTime: Long, val bytes: ByteArray)

    private class Session(val name: String, val fields: String?) {
        var bytes = ByteArray(0)
    }

    private val files = LinkedHashMap<String, Stored>()
    private val sessions = HashMap<String, Session>()
    private var lastTime = 0L
    private var nextId = 0
    private var server: HttpServer? = null

    val url: String get() = "http://127.0.0.1:${server!!.address.port}/"

    fun start(): DriveServer {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                reply(exchange, 500, error(500, e.toString()))
            } finally {
                exchange.close()
            }
        }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /**
     * The Authorization header is never read, so requests succeed without the OAuth token that the
     * Drive API requires.
     */
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val query = params(exchange.requestURI.rawQuery)
        val method = exchange.requestMethod
        val body = exchange.requestBody.readBytes().let {
            if (exchange.requestHeaders.getFirst("Content-Encoding") == "gzip") GZIPInputStream(it.inputStream()).readBytes() else it
        }
        when {
            path == "/drive/v3/files" && method == "GET" -> list(exchange, query)
            path == "/upload/drive/v3/files" && method == "POST" && query["uploadType"] == "resumable" -> {
                val metadata = Json.parseToJsonElement(body.decodeToString()).jsonObject
                val sessionId = "s${++nextId}"
                sessions[sessionId] = Session(metadata["name"]!!.jsonPrimitive.content, query["fields"])
                exchange.responseHeaders.add("Location", "${url}upload/drive/v3/files?uploadType=resumable&upload_id=$sessionId")
                reply(exchange, 200, null)
            }
            path == "/upload/drive/v3/files" && method == "PUT" && query["upload_id"] in sessions ->
                upload(exchange, query["upload_id"]!!, body)
            path.startsWith("/drive/v3/files/") -> {
                val stored = files[path.removePrefix("/drive/v3/files/")]
                when {
                    stored == null -> reply(exchange, 404, error(404, "File not found"))
                    method == "DELETE" -> {
                        files.remove(stored.id)
                        reply(exchange, 204, null)
                    }
                    // A GET without alt=media gets 405 here, whereas Drive answers it with the
                    // file's metadata.
                    method == "GET" && query["alt"] == "media" -> {
                        exchange.sendResponseHeaders(200, if (stored.bytes.isEmpty()) -1 else stored.bytes.size.toLong())
                        exchange.responseBody.write(stored.bytes)
                    }
                    else -> reply(exchange, 405, error(405, "Method not allowed"))
                }
            }
            else -> reply(exchange, 404, error(404, "Not found: $method $path"))
        }
    }

    /** files.list: q names the appDataFolder, optionally with an exact name; oldest first. */
    private fun list(exchange: HttpExchange, query: Map<String, String>) {
        // Only q and fields are read, so every match comes back in one response with no
        // nextPageToken, and pageSize, pageToken, spaces and orderBy are ignored, where Drive
        // pages and orders as asked.
        val name = query["q"]?.let { nameIn(it) }
        val fields = query["fields"]?.substringAfter("files(", "")?.substringBefore(")")
        val json = buildJsonObject {
            putJsonArray("files") {
                files.values.filter { name == null || it.name == name }.forEach { add(describe(it, fields)) }
            }
        }
        reply(exchange, 200, json.toString())
    }

    /** One chunk of a resumable upload, at the offset Content-Range gives; the last one stores the file. */
    private fun upload(exchange: HttpExchange, sessionId: String, body: ByteArray) {
        val session = sessions.getValue(sessionId)
        val range = exchange.requestHeaders.getFirst("Content-Range")!!.removePrefix("bytes ")
        val total = range.substringAfter('/').toLongOrNull()
        if (!range.startsWith("*")) {
            val start = range.substringBefore('-').toInt()
            session.bytes = session.bytes.copyOf(start) + body
        }
        if (total == null || session.bytes.size < total) {
            exchange.responseHeaders.add("Range", "bytes=0-${session.bytes.size - 1}")
            reply(exchange, 308, null)
            return
        }
        sessions.remove(sessionId)
        lastTime = maxOf(System.currentTimeMillis(), lastTime + 1)
        val stored = Stored("f${++nextId}", session.name, lastTime, session.bytes)
        files[stored.id] = stored
        reply(exchange, 200, describe(stored, session.fields).toString())
    }

    private fun describe(file: Stored, fields: String?): JsonObject {
        val wanted = fields?.split(',')?.map { it.trim() }
        return buildJsonObject {
            // Only id, name and createdTime can come back, whatever fields asks for, and with no
            // fields all three do, where Drive's default file resource has kind, id, name and
            // mimeType.
            if (wanted == null || "id" in wanted) put("id", file.id)
            if (wanted == null || "name" in wanted) put("name", file.name)
            if (wanted == null || "createdTime" in wanted) put("createdTime", Instant.ofEpochMilli(file.createdTime).toString())
        }
    }

    /** The name of a "name = '...' and ..." query, unescaped, or null when the query names none. */
    private fun nameIn(q: String): String? {
        // Only an opening exact-name clause filters and the rest of q is ignored, so a query
        // naming just the appDataFolder parent lists every stored file, whereas Drive applies the
        // whole query.
        if (!q.startsWith("name = '")) return null
        val name = StringBuilder()
        var i = "name = '".length
        while (q[i] != '\'') {
            if (q[i] == '\\') i++
            name.append(q[i++])
        }
        return name.toString()
    }

    private fun params(rawQuery: String?): Map<String, String> =
        rawQuery?.split('&')?.filter { it.isNotEmpty() }?.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        } ?: emptyMap()

    private fun error(code: Int, message: String) =
        buildJsonObject { put("error", buildJsonObject { put("code", code); put("message", message) }) }.toString()

    private fun reply(exchange: HttpExchange, status: Int, json: String?) {
        val bytes = json?.toByteArray() ?: ByteArray(0)
        if (json != null) exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
