/*
 * Wraps each Drive channel request as a suspend function of a CoroutineScope, so it can be
 * launched in a coroutine. Each task captures the plugin, its arguments and the channel result,
 * and invoking it delegates straight to the matching app.drive helper, which answers the result.
 */
package backup

import app.drive.downloadFile
import app.drive.listFileNames
import app.drive.uploadFile
import channels.ChannelResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The Drive channel's background jobs, launched by PluginHandler kind 11; each replies to result
// itself. The completion slot is always null and unused.

class ListBackupsTask(
    private val plugin: DriveBackupPlugin,
    private val result: ChannelResult,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; listing depends only on the plugin's state and the result to answer.
     */
    override suspend fun invoke(scope: CoroutineScope) = listFileNames(plugin, result)
}

class RestoreBackupTask(
    private val plugin: DriveBackupPlugin,
    private val fileName: String,
    private val destination: String,
    private val result: ChannelResult,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The file name and destination reach downloadFile unchanged, in constructor order.
     */
    override suspend fun invoke(scope: CoroutineScope) = downloadFile(plugin, fileName, destination, result)
}

class SaveBackupTask(
    private val plugin: DriveBackupPlugin,
    private val url: String,
    private val result: ChannelResult,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = uploadFile(plugin, url, result)
}
