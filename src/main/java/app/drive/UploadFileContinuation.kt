/*
 * Uploads the file at the given path on the IO dispatcher through uploadAndPrune and reports its
 * Boolean on the main dispatcher. An unset Drive client or a null path throws before the upload
 * and goes to reportUploadFailure.
 */
package app.drive

import backup.DriveBackupPlugin
import channels.ChannelResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun uploadFile(
    plugin: DriveBackupPlugin,
    filePath: String?,
    handler: ChannelResult,
) {
    try {
        val drive = plugin.drive!!
        val file = File(filePath)
        val success = withContext(Dispatchers.IO) {
            uploadAndPrune(
                file = file,
                drive = drive
            )
        }
        withContext(Dispatchers.Main) {
            sendUploadResult(handler, success)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            reportUploadFailure(handler)
        }
    }
}
