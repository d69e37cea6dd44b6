package app.drive

import app.support.ResultHandler
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun uploadFile(
    holder: DriveHolder,
    filePath: String?,
    handler: ResultHandler,
) {
    try {
        val drive = holder.drive!!
        val file = File(filePath)
        // uploadAndPrune returns false on its own errors. Only a null drive or path reaches
        // reportUploadFailure.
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
