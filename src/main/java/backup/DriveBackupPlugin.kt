/*
 * Holds what the Drive helpers read from the plugin: the context, set at registration, and the
 * Drive client, which stays null until sign-in.
 */
package backup

import android.content.Context
import com.google.api.services.drive.Drive

/**
 * The Google Drive backup plugin: the target of the Drive method channel (PluginHandler kind 11).
 * Its registrant sets applicationContext; "initGoogleDrive" sets drive once an account is signed
 * in.
 */
class DriveBackupPlugin {
    lateinit var applicationContext: Context

    var drive: Drive? = null
}
