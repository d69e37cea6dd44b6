// Stand-in for the Dart side: a console that starts App and MainActivity under Robolectric and
// reads commands on standard input, one per line, printing what comes back (README "Start").
package console

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.speech.RecognizerIntent
import com.ixbeza.uptodo.App
import com.ixbeza.uptodo.MainActivity
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import drive.DriveServer
import glancewidget.WidgetTrees
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.dart.DartMessenger
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.system.exitProcess
import plugin.MethodResult

/**
 * main runs ConsoleSession under JUnitCore, writes each failure's trace to standard error and
 * exits with status 0 only when the run succeeded. The session publishes a started DriveServer's
 * URL as the drive.rootUrl property before launching MainActivity. It skips blank lines and lines
 * starting with #, stops at end of input or at quit or exit, and then stops the server. A failing
 * command prints its exception and the loop goes on. After every command, settle drains pending
 * work and printSent prints what was sent to Dart since the previous command.
 */
object Console {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore().run(ConsoleSession::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** Runs inside Robolectric's sandbox; JUnit is only the way in. */
@RunWith(RobolectricTestRunner::class)
class ConsoleSession {
    private lateinit var activity: MainActivity
    private lateinit var app: App
    private var controller: org.robolectric.android.controller.ActivityController<MainActivity>? = null
    /**
     * Count of each messenger's sent entries already printed, so printSent prints every message
     * once.
     */
    private val printed = HashMap<DartMessenger, Int>()

    @Test
    fun session() {
        val drive = DriveServer().start()
        System.setProperty("drive.rootUrl", drive.url)
        launch()
        val input = System.`in`.bufferedReader()
        while (true) {
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty() || line.startsWith("#")) continue
            if (line == "quit" || line == "exit") break
            try {
                run(line)
            } catch (e: Exception) {
                println("failed: $e")
            }
            settle()
            printSent()
        }
        drive.stop()
    }

    private fun run(line: String) {
        val words = line.split(Regex("\\s+"))
        val command = words[0]
        var rest = words.drop(1)
        var messenger = uiMessenger()
        // bg moves call, listen, cancel and send onto the background engine's messenger; with no
        // background engine the command prints so and does nothing.
        if (rest.firstOrNull() == "bg" && command in setOf("call", "listen", "cancel", "send")) {
            messenger = app.flutterEngineHolder?.engine?.dartExecutor?.messenger as DartMessenger? ?: run {
                println("no background engine")
                return
            }
            rest = rest.drop(1)
        }
        // The rest of the line after the command's fixed words (bg included), whitespace kept.
        fun valueAfter(fixed: Int) = line.split(Regex("\\s+"), limit = words.size - rest.size + fixed + 1)
            .getOrElse(words.size - rest.size + fixed) { "" }
        when (command) {
            "call" -> {
                // For "call bg ch m {"a": 1}", words has 6 entries and rest has 4, so the split
                // keeps 5 pieces and the fifth is '{"a": 1}' whole; a call with no JSON sends null
                // arguments.
                val json = valueAfter(2)
                call(messenger, rest[0], rest[1], if (json.isEmpty()) null else plain(JSONTokener(json).nextValue()))
            }
            "listen", "cancel" -> call(messenger, rest[0], command, null)
            "send" -> {
                val text = valueAfter(1)
                val buffer = if (text.isEmpty()) null else ByteBuffer.wrap(text.toByteArray())
                val handled = messenger.deliver(rest[0], buffer) { reply -> println("reply ${reply?.let { String(bytes(it)) }}") }
                if (!handled) println("no handler on ${rest[0]}")
            }
            "broadcast" -> broadcast(Class.forName(receiverName(rest[0])), null, rest.drop(1))
            "boot" -> broadcast(Class.forName("com.ixbeza.uptodo.broadcast_receivers.RebootReceiver"), Intent.ACTION_BOOT_COMPLETED, emptyList())
            "datechange" -> broadcast(Class.forName("com.ixbeza.uptodo.broadcast_receivers.DateChangeReceiver"), Intent.ACTION_DATE_CHANGED, emptyList())
            "alarms" -> alarms().scheduledAlarms.sortedBy { it.triggerAtTime }.forEach { println(describe(it)) }
            "fire" -> fire()
            "notifications" -> notifications()
            "result" -> result(rest[0].toInt(), rest[1] == "ok", rest.drop(2).joinToString(" ").ifEmpty { null })
            "permission" -> permission(rest[0].toInt(), rest[1] == "granted")
            "grant" -> {
                shadowOf(app).grantPermissions(permissionName(rest[0]))
                // Exact alarms are allowed through the settings page rather than a runtime grant.
                if (rest[0].endsWith("SCHEDULE_EXACT_ALARM")) ShadowAlarmManager.setCanScheduleExactAlarms(true)
            }
            "restart" -> app.onCreate()
            "terminate" -> app.onTerminate()
            "launch" -> launch()
            "started" -> started()
            "clipboard" -> println((app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text)
            "prefs" -> {
                val value = valueAfter(2)
                app.getSharedPreferences(rest[0], Context.MODE_PRIVATE).edit().putString(rest[1], value).commit()
                println("stored")
            }
            "widget" -> widget(rest)
            else -> println("unknown command $command")
        }
    }

    private fun widget(args: List<String>) {
        when (args[0]) {
            "add" -> println("placed ${args[1]} widget ${GlanceAppWidgetReceiver.place(app, args[1])}")
            "show" -> println(WidgetTrees.show(args[1].toInt()) ?: "no widget ${args[1]}")
            "click" -> if (!WidgetTrees.click(args[1].toInt(), args[2].toInt())) println("no clickable ${args[2]}")
        }
    }

    /** Opens the app: the activity shown so far, if any, is destroyed first (the user left it). */
    private fun launch() {
        controller?.pause()?.stop()?.destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller!!.get()
        app = activity.application as App
        idle()
        val notificationChannels = app.getSystemService(NotificationManager::class.java)!!.notificationChannels.map { it.id }.sorted()
        println("ready: channels ${uiMessenger().channels.sorted()}, notification channels $notificationChannels")
    }

    private fun uiMessenger() = (activity as FlutterActivity).flutterEngine!!.dartExecutor.messenger as DartMessenger

    /**
     * A method call from Dart; waits a little for replies that come back through the main looper.
     * A reply that comes later (after a permission or activity result) is printed when it comes.
     */
    private fun call(messenger: DartMessenger, channel: String, method: String, arguments: Any?) {
        // waited turns true only after result is first printed, so the callback prints only
        // replies that arrive after the 5 s wait.
        var waited = false
        val result = messenger.invokeMethod(channel, method, arguments) { if (waited) println("$method: $it") }
        val deadline = System.currentTimeMillis() + 5000
        while (!result.replied && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        println(result)
        waited = true
    }

    private fun broadcast(receiver: Class<*>, action: String?, extras: List<String>) {
        val intent = Intent(app, receiver)
        intent.action = action
        for (pair in extras) {
            val (key, value) = pair.split("=", limit = 2)
            if (key == "action") intent.action = value
            else if (value.toIntOrNull() != null) intent.putExtra(key, value.toInt())
            else intent.putExtra(key, value)
        }
        (receiver.getDeclaredConstructor().newInstance() as BroadcastReceiver).onReceive(app, intent)
        println("delivered to ${receiver.simpleName}")
    }

    private fun alarms() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    private fun describe(alarm: org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm): String {
        val pending = shadowOf(alarm.operation)
        val intent = pending.savedIntent
        val extras = intent.extras?.keySet()?.sorted()?.joinToString(" ") { "$it=${intent.extras!!.get(it)}" } ?: ""
        val exact = if (alarm.windowLengthMs == 0L) "exact" else "window ${alarm.windowLengthMs} ms"
        return "${time(alarm.triggerAtTime)} $exact -> ${intent.component?.className} request ${pending.requestCode} $extras".trim()
    }

    /** Delivers the next due alarm, moving the clock to it. */
    private fun fire() {
        val shadow = alarms()
        val next = shadow.peekNextScheduledAlarm() ?: return println("no alarm")
        println("firing ${describe(next)}")
        // The clock only moves forward: an alarm that is already due fires at the current time.
        if (next.triggerAtTime > System.currentTimeMillis()) SystemClock.setCurrentTimeMillis(next.triggerAtTime)
        shadow.fireAlarm(next)
    }

    private fun notifications() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (n in shadowOf(manager).allNotifications) {
            println("[${n.channelId}] ${n.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${n.extras.getCharSequence(Notification.EXTRA_TEXT)}")
        }
    }

    private fun result(requestCode: Int, ok: Boolean, value: String?) {
        val data = value?.let {
            Intent().setData(Uri.parse(it)).putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(it))
        }
        // A picked file: URI is the document itself; there is no documents provider to serve it.
        val uri = data?.data
        if (uri?.scheme == "file") shadowOf(app.contentResolver).registerOutputStreamSupplier(uri) { java.io.FileOutputStream(uri.path) }
        shadowOf(activity).callOnActivityResult(requestCode, if (ok) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
    }

    private fun permission(requestCode: Int, granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        val permissions = request?.takeIf { it.requestCode == requestCode }?.requestedPermissions ?: emptyArray()
        if (granted) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        val results = IntArray(permissions.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        if (permissions.isEmpty()) return activity.onRequestPermissionsResult(requestCode, permissions, results)
        // Answered through the activity's result dispatch, as the permission dialog is, so a later request asks again.
        val data = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results)
        shadowOf(activity).receiveResult(app.packageManager.buildRequestPermissionsIntent(permissions), Activity.RESULT_OK, data)
    }

    private fun started() {
        // Robolectric hands out the newest first; they print in the order they were started.
        for (intent in generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()) {
            val extras = intent.extras?.keySet()?.sorted()?.joinToString(" ") { key ->
                "$key=${intent.extras!!.get(key).let { if (it is Array<*>) it.contentDeepToString() else it }}"
            } ?: ""
            println("${intent.action ?: intent.component?.className} ${intent.data ?: ""} $extras".replace(Regex(" +"), " ").trim())
        }
    }

    private fun printSent() {
        val messengers = listOfNotNull(uiMessenger(), app.flutterEngineHolder?.engine?.dartExecutor?.messenger as DartMessenger?)
        for (m in messengers) {
            val from = printed[m] ?: 0
            m.sent.drop(from).forEach { (channel, payload) ->
                println("sent $channel: ${if (payload is ByteBuffer) String(bytes(payload)) else MethodResult.render(payload)}")
            }
            printed[m] = m.sent.size
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until no coroutine worker runs a task (work a command left on Dispatchers.IO), at most 5 s. */
    private fun settle() {
        val deadline = System.currentTimeMillis() + 5000
        do {
            idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < deadline && Thread.getAllStackTraces().any { (thread, stack) ->
                thread.name.startsWith("DefaultDispatcher-worker") && stack.any { it.methodName == "runSafely" }
            })
        idle()
    }

    /**
     * Reads through a duplicate, so the buffer's own position stays where it was and it can be
     * read again.
     */
    private fun bytes(buffer: ByteBuffer): ByteArray = ByteArray(buffer.remaining()).also { buffer.duplicate().get(it) }

    private fun receiverName(name: String) = if (name.contains('.')) name else when (name) {
        "EveryMoonJobService" -> "com.ixbeza.uptodo.EveryMoonJobService"
        "EveryDayReminderReceiver" -> "com.ixbeza.uptodo.every_day_reminders.EveryDayReminderReceiver"
        "AlarmNotificationReceiver" -> "com.ixbeza.uptodo.reminders.AlarmNotificationReceiver"
        "RebootReceiver", "DateChangeReceiver" -> "com.ixbeza.uptodo.broadcast_receivers.$name"
        else -> name
    }

    private fun permissionName(name: String) = if (name.contains('.')) name else "android.permission.$name"

    private fun time(millis: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(millis))

    /** JSON as the Dart codec hands it over: maps, lists, strings, numbers, booleans and null. */
    private fun plain(value: Any?): Any? = when (value) {
        is JSONObject -> value.keys().asSequence().associateWith { plain(value.get(it)) }.toMutableMap()
        is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }.toMutableList()
        JSONObject.NULL -> null
        else -> value
    }
}
