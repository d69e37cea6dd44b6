/*
 * Bridges callbacks from several subsystems onto one handler: Flutter platform and binary
 * channels, WebView pigeon proxies, billing listeners, the event store, snapshot observers and an
 * HTTP transport. Each callback casts target, does its work, and answers through the reply or
 * result object it was given, or through a callbacks.Result held in target for billing. Shared
 * state is touched in three places: SnapshotKt's observer lists under SnapshotKt.lock, the pending
 * action queue of a FlutterEngineHolder, and SQLite transactions on the event store. Purchase and
 * history replies throw IllegalStateException before answering when a required field is missing.
 */
package plugin

import billing.BillingResult
import billing.PurchaseHistoryResponseListener
import billing.PurchasesResponseListener
import callbacks.BillingTranslator
import callbacks.PlatformAlternativeBillingOnlyReportingDetailsResponse
import callbacks.PlatformBillingConfigResponse
import callbacks.PlatformPurchaseHistoryRecord
import callbacks.PlatformPurchaseHistoryResponse
import callbacks.PlatformPurchasesResponse
import channels.ChannelResult
import com.google.android.datatransport.cct.CctTransportBackend
import com.google.android.datatransport.cct.HttpResponse
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.client.util.Joiner
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentInstance
import com.google.firebase.encoders.EncodingException
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import com.google.firebase.encoders.json.JsonValueObjectEncoderContext
import drive.RedirectingHttpTransport
import eventstore.ActiveContextsQuery
import eventstore.ClientMetricsLoader
import eventstore.SQLiteEventStore
import io.appmetrica.analytics.impl.AppStandbyBucketConverter
import io.appmetrica.analytics.impl.AppStandbyBucketReader
import io.flutter.embedding.engine.systemchannels.KeyEventChannel
import io.flutter.embedding.engine.systemchannels.KeyEventResponse
import io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonInstanceManager
import io.flutter.plugins.webviewflutter.DefaultConstructedInstance
import io.flutter.plugins.webviewflutter.DefaultConstructorProxyApi
import io.flutter.plugins.webviewflutter.FlutterError
import io.flutter.plugins.webviewflutter.JavaScriptChannel
import io.flutter.plugins.webviewflutter.JavaScriptChannelProxyApi
import io.flutter.plugins.webviewflutter.RemoveStrongReferenceCallback
import io.flutter.plugins.webviewflutter.SslErrorAndWebStorageProxyApi
import io.flutter.plugins.webviewflutter.SslErrorType
import io.flutter.util.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.accounts.Account
import android.app.usage.UsageStatsManager
import android.net.http.SslError
import android.util.Log
import android.view.View
import android.webkit.WebStorage

import backup.DriveBackupPlugin
import backup.ListBackupsTask
import backup.RestoreBackupTask
import backup.SaveBackupTask

import com.android.billingclient.api.PurchaseHistoryRecord
import com.google.api.services.drive.Drive

import background.FlutterEngineHolder

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.flutter.pigeon.Pigeon

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import messaging.BinaryMessenger
import messaging.MessageHandler
import messaging.Reply
import org.json.JSONException
import org.json.JSONObject
import runtime.ApplyObserver
import runtime.GlobalWriteObserver
import runtime.SnapshotKt
import runtime.SnapshotLambdas
import scheduling.WorkInitializer
import transport.ClientMetrics
import transport.LogEventDropped

/**
 * kind selects the behaviour in dispose, reply, execute, onMessage and onMethodCall. Every other method casts target to
 * one fixed type, so calling it on a handler built for another use throws ClassCastException.
 */
class PluginHandler(@JvmField val target: Any?, @JvmField val kind: Int) :
    Reply, PurchasesResponseListener, PurchaseHistoryResponseListener,
    MethodCallHandler, BinaryMessenger.BinaryMessageHandler,
    MessageHandler,
    ViewUtils.ViewVisitor, app.callbacks.ActionHandler, eventstore.Executable,
    FunctionWithThrowable<Any?, Any?> {

    /**
     * Called by dispose when kind is 0. List.minus builds a new list without the first occurrence
     * of the observer. An observer registered twice is still registered once after one call, and
     * an observer not in the list leaves an equal copy.
     */
    private fun removeApplyObserver() {
        val observer = target as ApplyObserver
        // The read and the reassignment of SnapshotKt.applyObservers happen under the same lock, so two
        // concurrent updates cannot overwrite each other.
        synchronized(SnapshotKt.lock) {
            SnapshotKt.applyObservers = (SnapshotKt.applyObservers as List<*>).minus(observer)
        }
    }

    /**
     * Matches subclasses too, because isInstance accepts any view assignable to a listed class. An
     * empty array gives false, and the first matching class ends the scan.
     */
    override fun run(view: View): Boolean {
        for (viewClass in target as Array<Class<*>>) {
            if (viewClass.isInstance(view)) {
                return true
            }
        }
        return false
    }

    /**
     * Both the converter taken from target and the argument are cast to nullable types, so a null
     * reaches AppStandbyBucketReader.read unchanged.
     */
    override fun apply(usageStatsManager: Any?): Any? {
        return AppStandbyBucketReader.read(target as AppStandbyBucketConverter?, usageStatsManager as UsageStatsManager?)
    }

    /**
     * Ignores the container and returns target itself, so every lookup through this handler yields
     * the same instance.
     */
    override fun handle(container: ComponentContainer): Any? {
        return target as ComponentInstance?
    }

    /**
     * Posts the request body as gzip-compressed JSON and turns the outcome into an HttpResponse of
     * status code, redirect URL and wait time. Failures while opening or writing are not thrown:
     * connect and unknown-host errors become 500, and encoding and other I/O errors become 400. A
     * 301, 302 or 307 returns the Location header as a URL, 200 reads the next wait from the
     * response body, and any other code returns only the code.
     */
    @Throws(IOException::class)
    fun sendRequest(request: HttpRequest): HttpResponse {
        val backend = target as CctTransportBackend
        val tag = TransportLogging.getTag("CctTransportBackend")
        val loggable = Log.isLoggable(tag, Log.INFO)
        val url = request.url
        if (loggable) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30,000 ms, while the read timeout comes from the
        // backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically, so the 3xx status and its Location reach the
        // code at the end, which hands them back to the caller.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        // The key header is sent only when the request carries a key. A null key leaves the header
        // out entirely.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream before the connection stream, so the
            // gzip trailer is written before the body ends.
            connection.outputStream.use { os ->
                GZIPOutputStream(os).use { gzip ->
                    val encoder = backend.dataEncoder
                    val body = request.requestBody
                    val writer = BufferedWriter(OutputStreamWriter(gzip))
                    // The encoding context is rebuilt from the builder's object encoders, value
                    // encoders, fallback encoder and null-value setting, so the body follows the
                    // same serialisation rules as the backend's encoder.
                    val config = encoder.builder as JsonDataEncoderBuilder
                    val jsonContext = JsonValueObjectEncoderContext(
                        writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues,
                    )
                    jsonContext.add(body)
                    jsonContext.close()
                    // The BufferedWriter holds text until flushed. Flushing here pushes the JSON
                    // into the gzip stream before the use blocks close it.
                    jsonContext.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException. They must
            // be caught ahead of the IOException clause to be reported as 500 rather than 400.
            TransportLogging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLogging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            TransportLogging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            TransportLogging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        }
        // This line waits for the server's status. It lies outside the try, so an IOException here
        // is thrown to the caller rather than mapped to a status.
        val responseCode = connection.responseCode
        val statusTag = TransportLogging.getTag("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        TransportLogging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        TransportLogging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Only 301, 302 and 307 count as redirects. For example, 308 is not in the list and comes
        // back through the non-200 return with no URL.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                // Any other code, such as 404 or 503, returns the code with no URL and a wait of
                // 0.
                return HttpResponse(responseCode, null, 0L)
            }
            connection.inputStream.use { ios ->
                val inputStream =
                    if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(ios)
                    } else {
                        ios
                    }
                inputStream.use {
                    // The wait time is the nextRequestWaitMillis field of the parsed LogResponse.
                    // Returning inside both use blocks closes the streams first.
                    val nextRequestMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(inputStream))).nextRequestWaitMillis
                    return HttpResponse(responseCode, null, nextRequestMillis)
                }
            }
        }
        // Reached only for 301, 302 and 307, and the wait time here is always 0.
        val location = connection.getHeaderField("Location")
        return HttpResponse(responseCode, URL(location), 0L)
    }

    /**
     * Kind 0 removes the apply observer held in target. Every other kind removes a global write
     * observer and then advances the global snapshot.
     */
    fun dispose() {
        when (kind) {
            0 -> removeApplyObserver()
            else -> {
                val observer = target as GlobalWriteObserver
                synchronized(SnapshotKt.lock) {
                    SnapshotKt.globalWriteObservers = (SnapshotKt.globalWriteObservers as List<*>).minus(observer)
                }
                // Runs after the lock is released, with SnapshotLambdas.emptyLambda as its
                // argument.
                SnapshotKt.advanceGlobalSnapshot(SnapshotLambdas.emptyLambda)
            }
        }
    }

    /**
     * Kind 2 answers a key event from the framework. Every other kind handles the reply to a
     * removeStrongReference call on the pigeon instance manager and only logs failures.
     */
    override fun reply(response: Any?) {
        when (kind) {
            2 -> {
                // handled stays false when the response is null or has no boolean "handled" entry.
                // In that case getBoolean throws JSONException and the catch only logs, so the
                // framework is still told something.
                var handled = false
                if (response != null) {
                    try {
                        handled = (response as JSONObject).getBoolean("handled")
                    } catch (e: JSONException) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
                    }
                }
                ((target as KeyEventResponse).responseHandler as KeyEventChannel.EventResponseHandler).onFrameworkResponse(handled)
            }
            else -> {
                // A list reply with more than one element is treated as an error and logged with
                // the identifier. A one-element list such as [null] is the success form and logs
                // nothing. Any non-list response, including null, is logged as a failure as well.
                val isList = response is List<*>
                val identifier = (target as RemoveStrongReferenceCallback).identifier
                if (isList) {
                    val list = response as List<*>
                    if (list.size > 1) {
                        val code = list[0] as String
                        val message = list[1] as String
                        val details = list[2] as String?
                        Result.failure<Unit>(FlutterError(code, message, details))
                        Log.e(
                            "PigeonProxyApiRegistrar",
                            "Failed to remove Dart strong reference with identifier: $identifier",
                        )
                    }
                } else {
                    Result.failure<Unit>(
                        FlutterError(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.",
                            "",
                        )
                    )
                    Log.e(
                        "PigeonProxyApiRegistrar",
                        "Failed to remove Dart strong reference with identifier: $identifier",
                    )
                }
            }
        }
    }

    /**
     * Kind 22 reads the dropped-event counters into ClientMetrics, 23 deletes events older than
     * the clean-up age, and 24 clears the counters and stamps the upload time. Every other kind
     * schedules work for each active event context. In the three database branches,
     * setTransactionSuccessful is reached only when nothing threw, and endTransaction in finally
     * then commits, or rolls back if it was skipped.
     */
    override fun execute(): Any? {
        val source = target
        return when (kind) {
            22 -> {
                val store = source as SQLiteEventStore
                // The builder starts with an empty log source list and null window and global
                // metrics. ClientMetricsLoader fills it from the query rows, with map passed to
                // the same loader.
                val builder = ClientMetrics.Builder(4, false)
                builder.window = null
                builder.logSourceMetricsList = ArrayList()
                builder.globalMetrics = null
                builder.appNamespace = ""
                val map = HashMap<Any?, Any?>()
                val database = store.getDb()
                database.beginTransaction()
                val metrics: ClientMetrics
                try {
                    // tryWithCursor runs the loader over the query's cursor. Its result is cast to
                    // ClientMetrics and returned after the commit.
                    metrics = SQLiteEventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>(),
                        ),
                        ClientMetricsLoader(store, map, builder, 3),
                    ) as ClientMetrics
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                metrics
            }
            23 -> {
                val store = source as SQLiteEventStore
                // The cutoff is the current time from store.wallClock minus the age limit in
                // store.config. For example, 10,000 − 3,000 = 7,000 drops every event stamped
                // before 7,000.
                val cutoff = store.wallClock.currentTime() - store.config.eventCleanUpAge
                val database = store.getDb()
                database.beginTransaction()
                val deleted: Int
                try {
                    // The count query and the delete share one args array, so inside one
                    // transaction both use the same cutoff and the recorded counts match the rows
                    // removed.
                    val args = arrayOf(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args,
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            // Each transport's count is recorded as MESSAGE_TOO_OLD before the
                            // delete and inside the same transaction, so a failure in either
                            // undoes both.
                            store.recordLogEventDropped(count.toLong(), LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // Returns the number of deleted rows. The comparison is strict: with a cutoff
                    // of 7,000, events stamped 5,000 and 6,999 are deleted and one stamped 7,000
                    // stays.
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                deleted
            }
            24 -> {
                val store = (source as upload.Uploader).healthStore as SQLiteEventStore
                val database = store.getDb()
                database.beginTransaction()
                try {
                    // All counters are cleared and last_metrics_upload_ms is set to the current
                    // time in one transaction, so both land together or not at all. The time is
                    // concatenated into the SQL text as a number.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.currentTime())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }
            else -> {
                val initializer = source as WorkInitializer
                // The active contexts come from ActiveContextsQuery run through the store's
                // inTransaction. Each one is passed to the scheduler with the fixed arguments 1
                // and false, and an empty result schedules nothing.
                for (context in (initializer.store as SQLiteEventStore).inTransaction(ActiveContextsQuery(3)) as Iterable<transport.EventContext>) {
                    initializer.scheduler.schedule(context, 1, false)
                }
                null
            }
        }
    }

    /**
     * Converts the BillingResult and passes it straight to the Result in target, with no wrapping
     * response object.
     */
    fun replyResult(billingResult: BillingResult) {
        val billingResultPigeon = BillingTranslator.fromBillingResult(billingResult)
        (target as callbacks.Result).success(billingResultPigeon)
    }

    /**
     * Only the billing result comes from the argument. The token field is filled with a fixed
     * value, since no details reach this method.
     */
    fun replyWithResult(billingResult: BillingResult) {
        val billingResultPigeon = BillingTranslator.fromBillingResult(billingResult)
        val result = PlatformAlternativeBillingOnlyReportingDetailsResponse()
        result.billingResult = billingResultPigeon
        result.externalTransactionToken = ""
        (target as callbacks.Result).success(result)
    }

    /**
     * Works like replyWithResult, but wraps the billing result in a PlatformBillingConfigResponse
     * whose country code is fixed.
     */
    fun replyWithStatus(billingResult: BillingResult) {
        val billingResultPigeon = BillingTranslator.fromBillingResult(billingResult)
        val result = PlatformBillingConfigResponse()
        result.billingResult = billingResultPigeon
        result.countryCode = ""
        (target as callbacks.Result).success(result)
    }

    /**
     * Kinds 15 to 18 serve WebView proxy APIs and always reply with a list. Success is a
     * one-element list, and an error is a three-element list of code, message and details. Kind 27
     * and every other kind hand message and reply to AppMetrica pigeon handlers.
     */
    override fun onMessage(message: Any?, reply: Reply) {
        val source = target
        when (kind) {
            15 -> {
                val api = source as DefaultConstructorProxyApi
                // The message must be a list whose first element is a Long. These casts run before
                // the try, so a malformed message throws out of onMessage instead of becoming an
                // error reply.
                val identifier = (message as List<*>)[0] as Long
                // Every Throwable from the call is turned into an error reply, so the exception
                // never escapes the channel handler. FlutterError keeps its own code, message and
                // details; anything else is reported by class name, text and stack trace. The same
                // pattern is used in the branches below.
                val wrapped = try {
                    (api.pigeonRegistrar.instanceManager as AndroidWebkitLibraryPigeonInstanceManager)
                        .addDartCreatedInstance(identifier, DefaultConstructedInstance(api))
                    // Success is a one-element list holding null, since the call has no value to
                    // return.
                    listOf(null)
                } catch (e: Throwable) {
                    if (e is FlutterError) {
                        listOf(e.code, e.message, e.details)
                    } else {
                        listOf(
                            e.javaClass.simpleName,
                            e.toString(),
                            "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}",
                        )
                    }
                }
                reply.reply(wrapped)
            }
            16 -> {
                val api = source as JavaScriptChannelProxyApi
                val args = message as List<*>
                val identifier = args[0] as Long
                // The second element is the channel name, given with the api to the new
                // JavaScriptChannel, which is registered under the Dart identifier.
                val value = args[1] as String
                val wrapped = try {
                    (api.pigeonRegistrar.instanceManager as AndroidWebkitLibraryPigeonInstanceManager)
                        .addDartCreatedInstance(identifier, JavaScriptChannel(value, api))
                    listOf(null)
                } catch (e: Throwable) {
                    if (e is FlutterError) {
                        listOf(e.code, e.message, e.details)
                    } else {
                        listOf(
                            e.javaClass.simpleName,
                            e.toString(),
                            "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}",
                        )
                    }
                }
                reply.reply(wrapped)
            }
            17 -> {
                val api = source as SslErrorAndWebStorageProxyApi
                val args = message as List<*>
                // The first element is the SslError to query and the second the Dart error type.
                // Both casts again sit before the try.
                val error = args[0] as SslError
                val errorType = args[1] as SslErrorType
                val wrapped = try {
                    // Maps the Dart-side error type to the SslError constant.
                    val nativeType = when (errorType.ordinal) {
                        0 -> 4
                        1 -> 1
                        2 -> 2
                        3 -> 5
                        4 -> 0
                        5 -> 3
                        // The seventh value has no native counterpart. Its exception is caught
                        // below and sent as an error reply with code IllegalArgumentException.
                        // Ordinals above 6 do not throw; they query hasError with -1.
                        6 -> throw IllegalArgumentException("$errorType doesn't represent a native value.")
                        else -> -1
                    }
                    // The reply carries the boolean from hasError as its single element.
                    listOf(error.hasError(nativeType))
                } catch (e: Throwable) {
                    if (e is FlutterError) {
                        listOf(e.code, e.message, e.details)
                    } else {
                        listOf(
                            e.javaClass.simpleName,
                            e.toString(),
                            "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}",
                        )
                    }
                }
                reply.reply(wrapped)
            }
            18 -> {
                val api = source as SslErrorAndWebStorageProxyApi
                val identifier = (message as List<*>)[0] as Long
                val wrapped = try {
                    (api.pigeonRegistrar.instanceManager as AndroidWebkitLibraryPigeonInstanceManager)
                        .addDartCreatedInstance(identifier, WebStorage.getInstance())
                    listOf(null)
                } catch (e: Throwable) {
                    if (e is FlutterError) {
                        listOf(e.code, e.message, e.details)
                    } else {
                        listOf(
                            e.javaClass.simpleName,
                            e.toString(),
                            "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}",
                        )
                    }
                }
                reply.reply(wrapped)
            }
            // Both AppMetrica branches delegate fully, including sending the reply.
            27 -> io.appmetrica.analytics.flutter.pigeon.ToJsonHandler.handle(
                source as Pigeon.AppMetricaConfigConverterPigeon,
                message,
                reply,
            )
            else -> io.appmetrica.analytics.flutter.pigeon.GetInitialDeeplinkHandler.handle(
                source as Pigeon.InitialDeepLinkHolderPigeon,
                message,
                reply,
            )
        }
    }

    /**
     * The reply is sent first, with no payload. The holder is then marked started and not running
     * before any queued action runs.
     */
    override fun onMessage(buffer: ByteBuffer?, reply: BinaryMessenger.BinaryReply) {
        reply.reply(null)
        Log.d("FlutterEngine", "FlutterEngine \u0433\u043e\u0442\u043e\u0432")
        val state = target as FlutterEngineHolder
        state.started = true
        state.running = false
        // Runs the actions queued while the engine was starting.
        while (true) {
            // The queue is re-read on every pass and emptied from the front. Actions run first-in
            // first-out, and any action added while draining also runs before the method returns.
            // If an action throws, the loop stops and the remaining actions stay queued.
            val pending = state.pending as ArrayList<*>
            if (pending.isEmpty()) {
                return
            }
            (pending.removeAt(0) as () -> Any?).invoke()
        }
    }

    /**
     * A null record list becomes an empty purchases list. Otherwise each PurchaseHistoryRecord is
     * copied field by field into a PlatformPurchaseHistoryRecord. If any record has a null
     * originalJson, purchaseToken or signature, the method throws IllegalStateException and no
     * success reply is sent for the whole batch.
     */
    override fun onPurchaseHistoryResponse(billingResult: BillingResult, records: List<*>?) {
        val billingResultPigeon = BillingTranslator.fromBillingResult(billingResult)
        val historyRecords: List<*>? =
            if (records == null) {
                Collections.EMPTY_LIST
            } else {
                val recordMessages: ArrayList<PlatformPurchaseHistoryRecord> = ArrayList<PlatformPurchaseHistoryRecord>()
                // records must be an ArrayList of PurchaseHistoryRecord; any other list type fails
                // this cast.
                for (purchaseHistoryRecord in records as ArrayList<PurchaseHistoryRecord>) {
                    val purchaseTime: Long = purchaseHistoryRecord.purchaseTime
                    val purchaseToken: String? = purchaseHistoryRecord.purchaseToken
                    val products = purchaseHistoryRecord.products
                    val developerPayload: String? = purchaseHistoryRecord.developerPayload
                    // quantity is widened to Long for the message field.
                    val quantity: Long = purchaseHistoryRecord.quantity.toLong()
                    val historyRecord = PlatformPurchaseHistoryRecord()
                    historyRecord.quantity = quantity
                    historyRecord.purchaseTime = purchaseTime
                    historyRecord.developerPayload = developerPayload
                    val originalJson: String? = purchaseHistoryRecord.originalJson
                    if (originalJson == null) {
                        throw IllegalStateException("Nonnull field \"originalJson\" is null.")
                    }
                    historyRecord.originalJson = originalJson
                    if (purchaseToken == null) {
                        throw IllegalStateException("Nonnull field \"purchaseToken\" is null.")
                    }
                    historyRecord.purchaseToken = purchaseToken
                    val signature: String? = purchaseHistoryRecord.signature
                    if (signature == null) {
                        throw IllegalStateException("Nonnull field \"signature\" is null.")
                    }
                    historyRecord.signature = signature
                    // products and developerPayload are copied without a null check, unlike the
                    // three fields checked above.
                    historyRecord.products = products
                    recordMessages.add(historyRecord)
                }
                recordMessages
            }
        val response = PlatformPurchaseHistoryResponse()
        response.billingResult = billingResultPigeon
        if (historyRecords == null) {
            throw IllegalStateException("Nonnull field \"purchases\" is null.")
        }
        response.purchases = historyRecords
        (target as callbacks.Result).success(response)
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<*>?) {
        val billingResultPigeon = BillingTranslator.fromBillingResult(billingResult)
        // If fromPurchaseList yields null, the method throws before calling success, so the Result
        // in target is not answered.
        val purchaseMessages = BillingTranslator.fromPurchaseList(purchases)
        val result = PlatformPurchasesResponse()
        result.billingResult = billingResultPigeon
        if (purchaseMessages == null) {
            throw IllegalStateException("Nonnull field \"purchases\" is null.")
        }
        result.purchases = purchaseMessages
        (target as callbacks.Result).success(result)
    }

    /**
     * Kind 11 serves the Drive backup channel. Every other kind answers only
     * GetFirstDayOfWeekMethodName and reports any other method as not implemented.
     */
    override fun onMethodCall(call: MethodCall, result: ChannelResult) {
        val source = target
        when (kind) {
            11 -> {
                val method = call.method
                val isInit = method == "initGoogleDrive"
                val plugin = source as DriveBackupPlugin
                if (isInit) {
                    val context = plugin.applicationContext
                    // Initialisation depends on a saved default sign-in account. With none, the
                    // reply is false and plugin.drive keeps its previous value.
                    val account = Storage.getInstance(context).getSavedDefaultGoogleSignInAccount()
                    if (account != null) {
                        val appContext = plugin.applicationContext
                        val scopes = listOf("https://www.googleapis.com/auth/drive.appdata")
                        // require throws IllegalArgumentException on an empty scope list, and the
                        // single fixed scope always passes. The joined scopes are prefixed with
                        // "oauth2: " to form the credential's scope string.
                        require(scopes.iterator().hasNext())
                        val scope = "oauth2: " + Joiner.on(' ').join(scopes)
                        val credential = GoogleAccountCredential(appContext, scope)
                        val email = account.email
                        // Without an email no Account is built, so the credential's selected
                        // account name is set to null.
                        val googleAccount = if (email == null) null else Account(email, "com.google")
                        credential.selectedAccountName = googleAccount?.name
                        // The other methods test this field. While plugin.drive is null,
                        // getBackupList replies with an empty list and restore and save reply
                        // false.
                        plugin.drive = Drive.Builder(RedirectingHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                            .setApplicationName("TiniLog")
                            .build()
                        result.success(true)
                    } else {
                        result.success(false)
                    }
                } else if (method == "getBackupList") {
                    // getBackupList answers an empty list without Drive, while restore and save answer
                    // false.
                    if (plugin.drive == null) {
                        result.success(emptyList<Any?>())
                    } else {
                        // Listing runs on the IO dispatcher in a new scope. result is handed to
                        // ListBackupsTask and is not answered here.
                        CoroutineScope(Dispatchers.IO).launch(block = ListBackupsTask(plugin, result, null))
                    }
                } else if (method == "restoreBackup") {
                    if (plugin.drive == null) {
                        result.success(false)
                    } else {
                        // A missing argument is not rejected: toString on null gives the text
                        // "null", which is passed on as the name.
                        val fileName = call.argument<Any?>("fileName").toString()
                        val destination = call.argument<Any?>("to").toString()
                        CoroutineScope(Dispatchers.IO).launch(block = RestoreBackupTask(plugin, fileName, destination, result, null))
                    }
                } else if (method == "saveBackup") {
                    if (plugin.drive == null) {
                        result.success(false)
                    } else {
                        val url = call.argument<Any?>("url").toString()
                        // Follows the same pattern as restore: url is converted to a string, and
                        // the task on the IO dispatcher receives result.
                        CoroutineScope(Dispatchers.IO).launch(block = SaveBackupTask(plugin, url, result, null))
                    }
                } else {
                    // Any other method name is passed to result.notImplemented().
                    result.notImplemented()
                }
            }
            else -> {
                if (call.method == "GetFirstDayOfWeekMethodName") {
                    val firstDayOfWeek = Calendar.getInstance().firstDayOfWeek - 1  // From 0 to 6
                    // Calendar numbers Sunday 1 through Saturday 7. A Sunday start gives 1 − 1 =
                    // 0, reported as 7, and a Monday start gives 2 − 1 = 1.
                    result.success(if (firstDayOfWeek == 0) 7 else firstDayOfWeek)  // From 1 to 7
                } else {
                    result.notImplemented()
                }
            }
        }
    }
}
