/*
 * Runs the Drive backup channel of a real MainActivity against a local DriveServer, covering the
 * sign-in check, saving, listing, restoring and failures. signIn stores an account email before
 * asking for initGoogleDrive. save uploads a temp file, and restore writes a named backup to
 * tmp/restored.
 */
package backup

import android.content.Context
import com.ixbeza.uptodo.MainActivity
import drive.DriveServer
import io.flutter.embedding.engine.FlutterEngine
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import plugin.MethodResult
import testing.call
import testing.idleMain

@RunWith(RobolectricTestRunner::class)
class DriveBackupTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val server = DriveServer().start()
    private lateinit var activity: MainActivity
    private val engine: FlutterEngine get() = activity.flutterEngine!!

    @Before
    fun start() {
        // This is set before the activity is built, so it is in place when the engine starts.
        System.setProperty("drive.rootUrl", server.url)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() = server.stop()

    /**
     * Sends a method call with string arguments on the backup channel and returns its reply value.
     */
    private fun drive(method: String, vararg args: Pair<String, String>) =
        engine.call("GoogleDriveMethodChannel", method, mapOf(*args)).value

    private fun signIn() {
        activity.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE)
            .edit().putString("email", "me@example.com").commit()
        assertEquals(true, drive("initGoogleDrive"))
    }

    private fun save(name: String, bytes: ByteArray = name.toByteArray()) =
        drive("saveBackup", "url" to tmp.newFile(name).apply { writeBytes(bytes) }.path)

    private fun restore(name: String) = drive("restoreBackup", "fileName" to name, "to" to "${tmp.root}/restored")

    @Test
    fun initGoogleDriveRepliesWhetherAnAccountIsSignedIn() {
        // Without a stored account, every call answers false or an empty list.
        assertEquals(false, drive("initGoogleDrive"))
        assertEquals(emptyList<String>(), drive("getBackupList"))
        // This save still creates a.db in tmp, and the save after sign-in below reuses that file
        // by path.
        assertEquals(false, save("a.db"))
        assertEquals(false, restore("a.db"))
        signIn()
        // This is the same file as before, now accepted because an account is signed in.
        assertEquals(true, drive("saveBackup", "url" to "${tmp.root}/a.db"))
    }

    @Test
    fun savedBackupsAreListedNewestFirstAndOnlyTheNewest20Kept() {
        signIn()
        for (i in 1..22) assertEquals(true, save("b$i.db"))
        // After 22 saves, 20 remain: b22 down to b3, newest first, with the two oldest dropped.
        assertEquals((22 downTo 3).map { "b$it.db" }, drive("getBackupList"))
    }

    @Test
    fun restoreBackupWritesTheSavedBytes() {
        signIn()
        // A seeded Random gives the same 5000 bytes on every run.
        val bytes = Random(1).nextBytes(5000)
        save("b.db", bytes)
        // A newer backup exists, so the restore must choose by name, not by age.
        save("c.db")
        assertEquals(true, restore("b.db"))
        assertArrayEquals(bytes, tmp.root.resolve("restored").readBytes())
    }

    @Test
    fun failuresAnswerFalseOrNotImplemented() {
        signIn()
        assertEquals(false, drive("saveBackup", "url" to "${tmp.root}/missing.db"))
        // A missing url argument fails the same way as a missing file.
        assertEquals(false, drive("saveBackup"))
        // Failed saves leave nothing listed.
        assertEquals(emptyList<String>(), drive("getBackupList"))
        save("a.db")
        assertEquals(false, restore("x.db"))
        assertEquals(false, drive("restoreBackup", "to" to "${tmp.root}/restored"))
        // Neither failed restore wrote the target file.
        assertFalse(tmp.root.resolve("restored").exists())
        assertTrue(engine.call("GoogleDriveMethodChannel", "deleteBackup").notImplemented)
    }

    @Test
    fun anExceptionInATaskAnswersAnError() {
        val result = MethodResult()
        // The task runs on a plugin made outside any activity.
        CoroutineScope(Dispatchers.IO).launch(block = ListBackupsTask(DriveBackupPlugin(), result, null))
        // Waits up to about 5 s (500 × 10 ms), idling the main looper between sleeps so that work
        // posted there runs.
        repeat(500) { if (!result.replied) idleMain().also { Thread.sleep(10) } }
        assertEquals("DRIVE_LIST_FAILED", result.errorCode)
    }
}
