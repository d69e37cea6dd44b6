/*
 * Checks individual pigeon handlers, callbacks and visitors one at a time. Each is wrapped in
 * PluginHandler with an integer selector and then fed a message, a reply or a direct call. Every
 * reply sent through reply is collected in replies as a list: a success is a one-element list, and
 * an error is a three-element list whose third element is the details string. Log output is read
 * back through ShadowLog by tag. The snapshot test sets and reads SnapshotKt's global observer
 * lists and snapshot id directly.
 */
package plugin

import android.app.usage.UsageStatsManager
import android.net.http.SslCertificate
import android.net.http.SslError
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentInstance
import io.appmetrica.analytics.flutter.pigeon.Pigeon
import io.appmetrica.analytics.impl.AppStandbyBucketConverter
import io.appmetrica.analytics.impl.AppStandbyBucketConverter.AppStandbyBucket.ACTIVE
import io.appmetrica.analytics.impl.AppStandbyBucketConverter.AppStandbyBucket.FREQUENT
import io.appmetrica.analytics.impl.AppStandbyBucketConverter.AppStandbyBucket.RARE
import io.appmetrica.analytics.impl.AppStandbyBucketConverter.AppStandbyBucket.RESTRICTED
import io.appmetrica.analytics.impl.AppStandbyBucketConverter.AppStandbyBucket.WORKING_SET
import io.flutter.embedding.engine.systemchannels.KeyEventChannel
import io.flutter.embedding.engine.systemchannels.KeyEventResponse
import io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonInstanceManager
import io.flutter.plugins.webviewflutter.DefaultConstructorProxyApi
import io.flutter.plugins.webviewflutter.FlutterError
import io.flutter.plugins.webviewflutter.JavaScriptChannelProxyApi
import io.flutter.plugins.webviewflutter.ProxyApiRegistrar
import io.flutter.plugins.webviewflutter.RemoveStrongReferenceCallback
import io.flutter.plugins.webviewflutter.SslErrorAndWebStorageProxyApi
import io.flutter.plugins.webviewflutter.SslErrorType
import messaging.Reply
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import runtime.ApplyObserver
import runtime.GlobalWriteObserver
import runtime.SnapshotKt

/** Webview and AppMetrica pigeon handlers, key-event and removeStrongReference replies, view visitors, snapshot observers. */
@RunWith(RobolectricTestRunner::class)
class PigeonHandlersTest {
    /**
     * Each reply is cast to a list, so a handler that replied with anything else would fail at
     * this cast.
     */
    private val replies = ArrayList<List<*>>()
    private val reply = Reply { replies.add(it as List<*>) }

    /** An error reply's code and message; its details start with the cause. */
    private fun error(index: Int) = replies[index].also { assertTrue("${it[2]}".startsWith("Cause: null, Stacktrace: ")) }.take(2)

    /**
     * Returns only the messages, in the order they were logged under that tag.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun registersDartCreatedInstancesUnderTheirIdentifiers() {
        // One instance manager backs all three APIs, so an identifier added through any of them is
        // taken for the others too.
        val registrar = ProxyApiRegistrar(AndroidWebkitLibraryPigeonInstanceManager())
        PluginHandler(DefaultConstructorProxyApi(registrar), 15).onMessage(listOf(5L), reply)
        PluginHandler(JavaScriptChannelProxyApi(registrar), 16).onMessage(listOf(6L, "channel"), reply)
        PluginHandler(SslErrorAndWebStorageProxyApi(registrar), 18).onMessage(listOf(7L), reply)
        // Re-adding identifiers 5, 6 and 7 through the default-constructor API fails for each one,
        // whichever API added it first.
        for (id in 5L..7L) PluginHandler(DefaultConstructorProxyApi(registrar), 15).onMessage(listOf(id), reply)
        // A successful creation replies with a one-element list holding null.
        assertEquals(List(3) { listOf(null) }, replies.take(3))
        for (i in 3..5) {
            // Replies 3, 4 and 5 are the failures for identifiers 5, 6 and 7, in that order.
            val id = i + 2
            assertEquals(listOf("IllegalArgumentException", "java.lang.IllegalArgumentException: Identifier has already been added: $id"), error(i))
        }
    }

    @Test
    fun checksAnSslErrorType() {
        val error = SslError(SslError.SSL_EXPIRED, SslCertificate("to", "by", "", ""), "https://example.test")
        // The error now carries both EXPIRED and UNTRUSTED, so checks for both answer true and
        // ID_MISMATCH answers false.
        error.addError(SslError.SSL_UNTRUSTED)
        for (type in listOf(SslErrorType.EXPIRED, SslErrorType.UNTRUSTED, SslErrorType.ID_MISMATCH, SslErrorType.UNKNOWN)) {
            // A registrar with no instance manager is enough for this handler in the test.
            PluginHandler(SslErrorAndWebStorageProxyApi(ProxyApiRegistrar(null)), 17).onMessage(listOf(error, type), reply)
        }
        assertEquals(listOf(listOf(true), listOf(true), listOf(false)), replies.take(3))
        // UNKNOWN has no native SslError value, so the fourth reply is an IllegalArgumentException
        // error instead of a boolean.
        assertEquals(listOf("IllegalArgumentException", "java.lang.IllegalArgumentException: UNKNOWN doesn't represent a native value."), error(3))
    }

    @Test
    fun logsAFailedRemoveStrongReference() {
        // Of the three replies, two log the same failure line; the one-element [null] has the
        // success shape seen in the first test.
        val handler = PluginHandler(RemoveStrongReferenceCallback(9L), 0)
        handler.reply(listOf("code", "message", null))
        handler.reply("not a list")
        handler.reply(listOf(null))
        assertEquals(List(2) { "Failed to remove Dart strong reference with identifier: 9" }, logs("PigeonProxyApiRegistrar"))
    }

    @Test
    fun dispatchesAppMetricaPigeonCalls() {
        val converter = object : Pigeon.AppMetricaConfigConverterPigeon {
            // A null config throws FlutterError, whose code, message and details become the three
            // reply elements unchanged.
            override fun toJson(config: Any?) = config?.let { """{"apiKey":"$it"}""" } ?: throw FlutterError("bad", "no config", 1)
        }
        PluginHandler(converter, 27).onMessage(listOf("k1"), reply)
        PluginHandler(converter, 27).onMessage(listOf(null), reply)
        // The deep-link call takes no arguments, so the message is null.
        PluginHandler(object : Pigeon.InitialDeepLinkHolderPigeon { override fun getInitialDeeplink() = "app://start" }, 0).onMessage(null, reply)
        // Called with a String, error resolves to Kotlin's standard error(), which throws
        // IllegalStateException, not this class's error(Int).
        PluginHandler(object : Pigeon.InitialDeepLinkHolderPigeon { override fun getInitialDeeplink(): String = error("none") }, 0).onMessage(null, reply)
        assertEquals(listOf(listOf("""{"apiKey":"k1"}"""), listOf("bad", "no config", 1), listOf("app://start")), replies.take(3))
        // For an exception the handler did not expect, this reply puts the exception's text first
        // and its class name second, the reverse of the webview replies above.
        assertEquals(listOf("java.lang.IllegalStateException: none", "IllegalStateException"), error(3))
    }

    @Test
    fun readsTheAppStandbyBucket() {
        val usm = getApplication().getSystemService(UsageStatsManager::class.java)
        // Per the assertion, raw buckets 10, 20, 30, 40 and 45 map in order to ACTIVE through
        // RESTRICTED, while 50 maps to nothing and gives null.
        val buckets = listOf(10, 20, 30, 40, 45, 50).map {
            shadowOf(usm).setCurrentAppStandbyBucket(it)
            PluginHandler(AppStandbyBucketConverter(), 0).apply(usm)
        }
        assertEquals(listOf(ACTIVE, WORKING_SET, FREQUENT, RARE, RESTRICTED, null), buckets)
    }

    @Test
    fun answersAKeyEventOnceWithTheHandledFlag() {
        val handled = ArrayList<Boolean>()
        val handler = PluginHandler(KeyEventResponse(KeyEventChannel.EventResponseHandler { handled.add(it) }), 2)
        // Each of the four responses is answered exactly once; a null response and an object
        // without handled both count as false.
        for (response in listOf(JSONObject("""{"handled":true}"""), JSONObject("""{"handled":false}"""), null, JSONObject("{}"))) {
            handler.reply(response)
        }
        assertEquals(listOf(true, false, false, false), handled)
        assertEquals(1, logs("KeyEventChannel").size)
    }

    @Test
    fun matchesAViewAgainstTheTypes() {
        // A view matches when it is an instance of any listed type. Button extends TextView and so
        // matches, while FrameLayout matches neither.
        val visitor = PluginHandler(arrayOf<Class<*>>(TextView::class.java, ImageView::class.java), 0)
        assertEquals(listOf(true, false), listOf(Button(getApplication()), FrameLayout(getApplication())).map { visitor.run(it) })
    }

    @Test
    fun givesTheComponentValue() {
        val value = object : ComponentInstance {}
        // The factory returns the very instance it wraps, which assertSame checks by identity.
        assertSame(value, PluginHandler(value, 0).handle(object : ComponentContainer {}))
    }

    @Test
    fun disposesSnapshotObservers() {
        // Two distinct observers show that disposing one leaves the other in place.
        val (apply, other) = List(2) { object : ApplyObserver {} }
        SnapshotKt.applyObservers = listOf(apply, other)
        PluginHandler(apply, 0).dispose()
        assertEquals(listOf(other), SnapshotKt.applyObservers)
        val write = object : GlobalWriteObserver {}
        SnapshotKt.globalWriteObservers = listOf(write)
        val snapshot = SnapshotKt.globalSnapshotId
        // Disposing a global write observer removes it and also advances globalSnapshotId by
        // exactly one.
        PluginHandler(write, 1).dispose()
        assertEquals(listOf(emptyList<Any>(), snapshot + 1), listOf(SnapshotKt.globalWriteObservers, SnapshotKt.globalSnapshotId))
    }
}
