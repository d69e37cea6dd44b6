package app.drive

import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File

fun listAppDataFiles(drive: Drive): List<File> {
    // Errors are printed and rethrown, so callers can tell a failure from an empty folder.
    return try {
        val query = "'appDataFolder' in parents and trashed = false"
        val result = drive.files().list()
            .setQ(query)
            .setSpaces("appDataFolder")
            .setFields("files(id, name, createdTime)")
            .execute()

        val files: List<File> = result.files
        // Newest first. Files without createdTime sort last.
        files.sortedByDescending { f->
            f.createdTime?.value
        }
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }
}
