/*
 * Runs the by-name download on the IO dispatcher and passes its Boolean to the handler on the main
 * dispatcher. An unset Drive client or any exception thrown outside downloadByName goes to
 * reportDownloadFailure instead.
 */
package app.drive

import backup.DriveBackupPlugin
import channels.ChannelResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadFile(
    plugin: DriveBackupPlugin,
    fileName: String?,
    filePath: String?,
    handler: ChannelResult,
) {
    try {
        val drive = plugin.drive!!
        // A null path makes the File constructor throw, which also lands in reportDownloadFailure.
        val destinationFile = File(filePath)
        val result = withContext(Dispatchers.IO) {
            downloadByName(
                fileName = fileName,
                drive = drive,
                destinationFile = destinationFile
            )
        }

        withContext(Dispatchers.Main) {
            sendDownloadResult(handler, result)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            reportDownloadFailure(handler)
        }
    }
}
