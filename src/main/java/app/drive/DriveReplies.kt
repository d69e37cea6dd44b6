package app.drive

// Replies of the Drive backup jobs, sent on the main thread: values as success, exceptions as
// errors.

fun sendFileNames(handler: E4.k_2, fileNames: List<String>) = handler.d(fileNames)

fun sendDownloadResult(handler: E4.k_2, result: Boolean) = handler.d(result)

fun sendUploadResult(handler: E4.k_2, success: Boolean) = handler.d(success)

fun reportFailure(handler: E4.k_2) = handler.a("DRIVE_LIST_FAILED", "Could not list the Drive backups", null)

fun reportDownloadFailure(handler: E4.k_2) =
    handler.a("DRIVE_DOWNLOAD_FAILED", "Could not restore the backup from Drive", null)

fun reportUploadFailure(handler: E4.k_2) = handler.a("DRIVE_UPLOAD_FAILED", "Could not save the backup to Drive", null)
