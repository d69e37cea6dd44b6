/*
 * Drives MainActivity's platform channels through its Flutter engine and checks each reply against
 * the Android side it touches: the document picker and content resolver for backups, the
 * clipboard, the speech recognizer and microphone permission, the rating flow and the system
 * 12/24-hour setting. Channel methods that start another activity or ask for a permission stay
 * unanswered until the test feeds a result back with the same request code. So each such call is
 * paired with a matching callOnActivityResult or onRequestPermissionsResult.
 */
package com.ixbeza.uptodo

import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.net.Uri
import android.provider.Settings
import android.speech.RecognizerIntent
import android.util.Log
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testing.call
import testing.idleMain
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ActivityChannelsTest {
    /**
     * Built on first use; JUnit makes a new test instance for every test, so each test gets its
     * own set-up activity.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    private fun call(channel: String, method: String, arguments: Any? = null) =
        activity.flutterEngine!!.call(channel, method, arguments)

    @Test
    fun backupCopiesTheFileToThePickedDocument() {
        val database = File(activity.filesDir, "tasks.db").apply { writeText("tasks") }
        val args = mapOf("DATABASE_NAME_ARG" to "backup.db", "DATABASE_PATH_ARG" to database.path)
        // The reply stays open while the picker runs; only the activity result answers it.
        val saved = call("BackupMethodChannel", "SaveBackupMethodName", args)
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Request code 0 is what the result calls below must pass to reach this pending reply.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT to 0, picker.intent.action to picker.requestCode)
        assertEquals("backup.db", picker.intent.getStringExtra(Intent.EXTRA_TITLE))
        assertFalse(saved.replied)
        val document = Uri.parse("content://documents/backup.db")
        val written = ByteArrayOutputStream()
        // Anything written to the picked document lands in this buffer, so the copied bytes can be
        // compared with the file.
        shadowOf(activity.contentResolver).registerOutputStream(document, written)
        shadowOf(activity).callOnActivityResult(0, RESULT_OK, Intent().setData(document))
        assertEquals(true, saved.value)
        assertEquals("tasks", written.toString())

        // Same arguments again; a cancelled result with no data answers false instead of copying.
        val cancelled = call("BackupMethodChannel", "SaveBackupMethodName", args)
        shadowOf(activity).callOnActivityResult(0, RESULT_CANCELED, null)
        assertEquals(false, cancelled.value)
    }

    @Test
    fun clipboardHoldsTheCopiedText() {
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        val copied = call("ClipboardMethodChannel", "PasteStringToBufferMethodName", mapOf("CopiedStringKey" to "milk"))
        // The reply's string form shows it was answered with null.
        assertEquals("reply null", copied.toString())
        assertEquals("milk", clipboard.primaryClip!!.getItemAt(0).text)
        // Without the key the call is not rejected; the clip then holds the text null.
        call("ClipboardMethodChannel", "PasteStringToBufferMethodName", emptyMap<String, Any>())
        assertEquals("null", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun voiceInputRepliesTheSpokenTextAndTheMicrophonePermission() {
        val spoken = call("VoiceInputMethodChannel", "StartVoiceInputMethodName")
        val recognizer = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH to 2, recognizer.intent.action to recognizer.requestCode)
        val results = arrayListOf("buy milk", "by milk")
        shadowOf(activity).callOnActivityResult(2, RESULT_OK, Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results))
        // Of the two recognized candidates, the reply is the first entry of the results list.
        assertEquals("buy milk", spoken.value)

        val asked = call("VoiceInputMethodChannel", "RequestPermissionMethodName")
        val request = shadowOf(activity).lastRequestedPermission
        // The microphone permission uses request code 3, apart from the recognizer's 2.
        assertEquals(3, request.requestCode)
        assertArrayEquals(arrayOf(RECORD_AUDIO), request.requestedPermissions)
        activity.onRequestPermissionsResult(3, request.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        assertEquals(false, asked.value)
        shadowOf(activity.application).grantPermissions(RECORD_AUDIO)
        // Once the permission is held the call answers true at once, with no permission result to
        // wait for.
        assertEquals(true, call("VoiceInputMethodChannel", "RequestPermissionMethodName").value)
    }

    @Test
    fun rateAppRepliesTrueAndLogsTheMissingStore() {
        // The reply is true even though no store app exists; the failure only shows after the main
        // looper runs, as an error logged under PlayCore with no activity started.
        assertEquals(true, call("RateAppMethodChannel", "RateAppMethodName").value)
        idleMain()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { it.type == Log.ERROR && "Play Store app" in it.msg })
    }

    @Test
    fun timeFormatFollowsTheSystemSetting() {
        // The setting is read on every call, so changing it between calls flips the answer without
        // rebuilding the activity.
        Settings.System.putString(activity.contentResolver, Settings.System.TIME_12_24, "24")
        assertEquals(true, call("TimeFormatMethodChannel", "Is24HourMethodName").value)
        Settings.System.putString(activity.contentResolver, Settings.System.TIME_12_24, "12")
        assertEquals(false, call("TimeFormatMethodChannel", "Is24HourMethodName").value)
    }
}
