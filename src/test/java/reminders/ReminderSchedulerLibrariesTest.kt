/*
 * Tests ReminderScheduler, whose integer constructor argument selects which behaviour each call
 * drives. The behaviours are choosing between a local and a remote module version, writing an
 * AppSet binder transaction, and logging profile installer results. It also makes an executor that
 * ScopedProvider caches, and its companion offers path helpers. All checks run under Robolectric,
 * with logs read back through ShadowLog.
 */
package reminders

import android.content.Context
import android.os.Binder
import android.os.Parcel
import android.util.Log
import app.di.ScopedBinding
import app.di.ScopedProvider
import dagger.internal.Provider
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import services.AppSetCallback
import services.AppSetClient
import services.AppSetService
import tasks.TaskCompletion
import versions.PackageChecker

@RunWith(RobolectricTestRunner::class)
class ReminderSchedulerLibrariesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Answers fixed numbers whatever package is asked for: local from checkPackage and remote from
     * checkPackageVersion.
     */
    private fun versions(local: Int, remote: Int) = object : PackageChecker {
        override fun checkPackage(context: Context, packageName: String) = local
        override fun checkPackageVersion(context: Context, packageName: String, isSystem: Boolean) = remote
    }

    /**
     * type selects the version policy, and the outcome is flattened to [choice, packageResult,
     * versionResult].
     */
    private fun select(type: Int, checker: PackageChecker) =
        ReminderScheduler(type).compareResult(context, "m", checker).run { listOf(choice, packageResult, versionResult) }

    @Test
    fun versionPolicyPicksRemoteOrHighest() {
        // No module is bundled and Play services is absent: nothing to load for either policy.
        assertEquals(listOf(0, 0, 0), select(23, ReminderScheduler(1)))
        // ReminderScheduler(1) is itself passed as the PackageChecker here.
        assertEquals(listOf(0, 0, 0), select(1, ReminderScheduler(1)))
        // Policy 23 takes the remote version when there is one: remote 5 gives choice 1 with
        // packageResult 0, and remote 0 gives choice -1 with the local 3 kept.
        assertEquals(listOf(1, 0, 5), select(23, versions(3, 5)))
        assertEquals(listOf(-1, 3, 0), select(23, versions(3, 0)))
        // Policy 1 compares the two: local 3 against remote 5 gives choice 1 with both kept, and a
        // tie at 5 gives choice -1.
        assertEquals(listOf(1, 3, 5), select(1, versions(3, 5)))
        assertEquals(listOf(-1, 5, 5), select(1, versions(5, 5)))
    }

    @Test
    fun appSetCallWritesRequestAndCallbackAndRethrowsRemoteException() {
        var written = ""
        var callback: Any? = null
        var failure: Exception? = null
        // A local Binder receives the transaction: it checks the interface token, records code,
        // flags and three ints, and keeps the callback binder.
        val remote = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("com.google.android.gms.appset.internal.IAppSetService")
                written = "$code $flags ${data.readInt()} ${Integer.toHexString(data.readInt())} ${data.readInt()}"
                callback = data.readStrongBinder()
                // An exception written into the reply is rethrown by the calling side when it
                // reads the reply, which the second call relies on.
                failure?.let { reply!!.writeException(it) } ?: reply!!.writeNoException()
                return true
            }
        }
        val client = AppSetClient(AppSetService(remote))
        val task = TaskCompletion()
        ReminderScheduler(1).accept(client, task)
        assertEquals("1 0 1 ffff4f45 0", written)
        assertTrue(callback is AppSetCallback)
        // Set after the first call, so only the next transaction answers with a SecurityException,
        // which reaches the caller with its message.
        failure = SecurityException("denied")
        assertEquals("denied", assertThrows(SecurityException::class.java) { ReminderScheduler(1).accept(client, task) }.message)
    }

    @Test
    fun profileResultsLogTheirNamesWithErrorsFor6To8() {
        val error = RuntimeException("io")
        ReminderScheduler(1).run {
            // Codes 6 and 8 log at ERROR, with the throwable attached, and 5 logs at DEBUG. The
            // unknown 99 logs an empty DEBUG message, and logDiagnostic adds one DEBUG line.
            logResult(6, error); logResult(8, null); logResult(5, null); logResult(99, null); logDiagnostic()
        }
        val logs = ShadowLog.getLogsForTag("ProfileInstaller")
        assertEquals(
            listOf("${Log.ERROR} RESULT_BASELINE_PROFILE_NOT_FOUND", "${Log.ERROR} RESULT_PARSE_EXCEPTION",
                "${Log.DEBUG} RESULT_DESIRED_FORMAT_UNSUPPORTED", "${Log.DEBUG} ", "${Log.DEBUG} DIAGNOSTIC_PROFILE_IS_COMPRESSED"),
            logs.map { "${it.type} ${it.msg}" },
        )
        assertSame(error, logs[0].throwable)
    }

    @Test
    fun executorIsMadeOnceAndLogsTaskFailures() {
        val scheduler = ReminderScheduler(1)
        // get on the scheduler itself builds a new object each time; only the ScopedProvider below
        // returns the same one twice.
        assertNotSame(scheduler.get(), scheduler.get())
        val provider = ScopedProvider.of(scheduler)
        val executor = provider.get() as Executor
        assertSame(executor, provider.get())
        val threads = ArrayList<Thread>()
        val done = CountDownLatch(1)
        // The first task throws, yet the second still runs on the same worker thread, and the
        // exception is logged under TRuntime.Executor.
        executor.execute { threads.add(Thread.currentThread()); throw IllegalStateException("boom") }
        executor.execute { threads.add(Thread.currentThread()); done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertSame(threads[0], threads[1])
        assertNotSame(Thread.currentThread(), threads[0])
        assertEquals("boom", ShadowLog.getLogsForTag("TRuntime.Executor").single().throwable.message)
        // A binding that re-enters its provider and gets another value there is a cycle.
        lateinit var cyclic: Provider
        var calls = 0
        // The outer get re-enters cyclic.get, whose inner call returns a fresh Any, and then
        // produces another Any itself; ScopedProvider rejects that second, different value with
        // IllegalStateException.
        cyclic = ScopedProvider.of(ScopedBinding { if (calls++ == 0) cyclic.get(); Any() })
        assertThrows(IllegalStateException::class.java) { cyclic.get() }
    }

    @Test
    fun pathsFollowOkio() {
        fun path(s: String, normalize: Boolean) = ReminderScheduler.parseFilePath(s, normalize).toString()
        // With normalize true, the doubled leading slash collapses, "." drops and "b/.." cancels
        // out. Without it, "." still drops but ".." stays.
        assertEquals("/a/c.class", path("//a/./b/../c.class", true))
        assertEquals("/a/b/../c.class", path("/a/./b/../c.class", false))
        assertEquals(".", path("", false))
        assertEquals("rel/dir/f.txt", ReminderScheduler.fromFile(File("rel/dir/f.txt")).toString())
        // The class-file check ignores case and looks only at the last path segment, so a
        // directory named x.class does not count.
        assertFalse(ReminderScheduler.isNotClassFile(ReminderScheduler.parseFilePath("x/Y.CLASS", false)))
        assertTrue(ReminderScheduler.isNotClassFile(ReminderScheduler.parseFilePath("x.class/Y.txt", false)))
    }
}
