/*
 * Uploads a local file into the Drive app data folder, then keeps only the newest twenty files
 * there by deleting the oldest. A failed upload or listing returns false. A failed single delete
 * is only logged and the loop goes on, so the result stays true.
 */
package app.drive

import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.api.services.drive.model.File as DriveFile

suspend fun uploadAndPrune(file: File, drive: Drive): Boolean {
    return try {
        // The type is guessed from the file name's extension only, and names with no known mapping
        // fall back to application/octet-stream.
        val contentType = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"

        val fileMetadata = DriveFile().apply {
            name = file.name
            parents = listOf("appDataFolder")
        }

        val mediaContent = FileContent(contentType, file)
        val uploadedFile = drive.files().create(fileMetadata, mediaContent)
            .setFields("id, name, createdTime")
            .execute()

        println("Файл загружен в appDataFolder: ${uploadedFile.name}")

        // Проверка и удаление старых файлов
        val allFiles = withContext(Dispatchers.IO) {
            listAppDataFiles(drive)
        }
        if (allFiles.size > 20) {
            // Files are sorted oldest first, and a null createdTime sorts before any time. With 23
            // files, the first 3 are deleted and 20 remain.
            val filesToDelete = allFiles.sortedBy {  f ->
                f.createdTime?.value
            }.take(allFiles.size - 20)

            for (fileToDelete in filesToDelete) {
                try {
                    drive.files().delete(fileToDelete.id).execute()
                    println("Удалён старый файл из appDataFolder: ${fileToDelete.name}")
                } catch (e: Exception) {
                    println("Ошибка при удалении ${fileToDelete.name}: ${e.message}")
                }
            }
        }

        true
    } catch (e: Exception) {
        println("Ошибка при загрузке в appDataFolder: ${e.message}")
        false
    }
}
