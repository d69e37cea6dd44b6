/*
 * Lists the app data folder on the IO dispatcher and sends the names to the handler on the main
 * dispatcher, newest first. A listing error or an unset Drive client goes to reportFailure.
 */
package app.drive

import backup.DriveBackupPlugin
import channels.ChannelResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun listFileNames(
    plugin: DriveBackupPlugin,
    handler: ChannelResult,
) {
    try {
        val drive = plugin.drive!!
        val files = withContext(Dispatchers.IO) {
            listAppDataFiles(drive)
        }

        val fileNames = files.map { it.name }
        withContext(Dispatchers.Main) {
            sendFileNames(handler, fileNames)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            reportFailure(handler)
        }
    }
}
