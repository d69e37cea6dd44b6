/*
 * Answers a Drive channel call once, with success carrying the value or error carrying a fixed
 * code, a message and null details.
 */
package app.drive

import channels.ChannelResult

// Replies of the Drive backup jobs, sent on the main thread: values as success, exceptions as
// errors.

fun sendFileNames(handler: ChannelResult, fileNames: List<String>) = handler.success(fileNames)

fun sendDownloadResult(handler: ChannelResult, result: Boolean) = handler.success(result)

fun sendUploadResult(handler: ChannelResult, success: Boolean) = handler.success(success)

fun reportFailure(handler: ChannelResult) = handler.error("DRIVE_LIST_FAILED", "Could not list the Drive backups", null)

fun reportDownloadFailure(handler: ChannelResult) =
    handler.error("DRIVE_DOWNLOAD_FAILED", "Could not restore the backup from Drive", null)

/**
 * Each failure code is distinct, so Dart can tell list, download and upload failures apart.
 */
fun reportUploadFailure(handler: ChannelResult) = handler.error("DRIVE_UPLOAD_FAILED", "Could not save the backup to Drive", null)
