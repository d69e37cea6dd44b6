/*
 * Looks up a file by exact name in the Drive app data folder and streams its content into a local
 * file. It returns true after a full download, and false when nothing matches or any step throws.
 */
package app.drive

import com.google.api.services.drive.Drive
import java.io.File
import java.io.FileOutputStream
import com.google.api.services.drive.model.File as DriveFile

fun downloadByName(fileName: String?, drive: Drive, destinationFile: File): Boolean {
    return try {
        // Поиск файла по имени
        val escapedName = fileName?.replace("\\", "\\\\")?.replace("'", "\\'")
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote
        // stays single: O'Neil becomes O\'Neil. A null name puts the text null in the query.
        val query = "name = '$escapedName' and 'appDataFolder' in parents and trashed = false"
        val result = drive.files().list()
            .setQ(query)
            .setSpaces("appDataFolder")
            .setFields("files(id, name)")
            .execute()

        val files: List<DriveFile> = result.files
        // If several files share the name, the first listed is used. An empty result returns
        // before the destination file is opened.
        val targetFile = files.firstOrNull() ?: return false

        // Скачивание файла
        FileOutputStream(destinationFile).use { outputStream ->
            drive.files().get(targetFile.id).executeMediaAndDownloadTo(outputStream)
        }

        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
