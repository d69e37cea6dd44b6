/*
 * Hosts the Flutter UI and connects its Dart side to native helpers through named method channels.
 * Each helper is created once per activity and handed to a dispatcher or handler in
 * configureFlutterEngine. Helpers that open a system screen or request a permission keep a pending
 * channel result. onActivityResult and onRequestPermissionsResult complete that result, chosen by
 * request code. On creation the activity destroys any background engine held by App, and on
 * destruction it clears the App channel value that EveryMoonJobService checks.
 */
package com.ixbeza.uptodo

import channels.ChannelResult

import channels.ChannelHolder

import backup.DriveBackupPlugin

import io.flutter.embedding.android.FlutterActivity
import notifications.NotificationUtils

import files.AppConfig

import app.alarm.ReminderHelper

import plugin.MethodChannel
import reminders.ReminderScheduler

import permissions.PermissionRequester

import launch.LaunchScreenApi31

import callbacks.CallbackDispatcher

import plugin.PluginHandler

import io.flutter.embedding.engine.FlutterEngine

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent

import java.io.File
import java.io.FileInputStream

class MainActivity: FlutterActivity() {

    /**
     * Holds the backup file path and the pending result for the export flow; filePath must be set
     * to a real file before request code 0 returns OK.
     */
    val fileExportHandler = AppConfig(20).apply {
        fileName = ""
        filePath = ""
    }
    val notificationHelper = ReminderHelper(22)
    val deviceReminderHelper = ReminderHelper(20)
    val alarmHelper = ReminderHelper(21)
    val speechRecognitionHandler = ChannelHolder(25, false)
    val homeWidgetHelper = ReminderHelper(24)
    
    val permissionManager = PermissionRequester(7).apply {
        enabled = true
    }
    val clipboardHelper = ReminderHelper(19)

    val firstDayOfWeekHelper = ReminderScheduler(29)
    val timeHelper = ReminderHelper(18)
    val rateAppHelper = ReminderScheduler(14)
    val driveBackupPlugin = DriveBackupPlugin()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            LaunchScreenApi31(this).install()
        } else {
            ChannelHolder(this, 17).install()
        }
        
        val app = (application as App)
        // Runs before super.onCreate, which starts this activity's own engine, so the background
        // engine and the UI engine never run together; nulling the reference stops reuse of a
        // destroyed engine.
        app.flutterEngineHolder?.engine?.destroy()
        app.flutterEngineHolder?.engine = null
        super.onCreate(savedInstanceState)

        NotificationUtils.initialize(this)
    }

    /** Registers every channel the Dart side calls on the UI engine. */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        val messenger = flutterEngine.dartExecutor.messenger
        val app = (application as App)
        // Names must match the Dart side exactly; a Dart call on an unregistered name fails there
        // with MissingPluginException.
        MethodChannel(messenger, "EveryDayRemindersMethodChannel").setMethodCallHandler(CallbackDispatcher(notificationHelper, 5, this))
        MethodChannel(messenger, "WidgetsMethodChannel").setMethodCallHandler(CallbackDispatcher(null, 9, app))
        MethodChannel(messenger, "BackupMethodChannel").setMethodCallHandler(CallbackDispatcher(fileExportHandler, 10, this))
        MethodChannel(messenger, "ClipboardMethodChannel").setMethodCallHandler(CallbackDispatcher(clipboardHelper, 11, this))
        MethodChannel(messenger, "RateAppMethodChannel").setMethodCallHandler(CallbackDispatcher(rateAppHelper, 12, this))
        MethodChannel(messenger, "TimeFormatMethodChannel").setMethodCallHandler(CallbackDispatcher(timeHelper, 14, this))
        MethodChannel(messenger, "VoiceInputMethodChannel").setMethodCallHandler(CallbackDispatcher(speechRecognitionHandler, 15, this))
        MethodChannel(messenger, "RemindersMethodChannel").setMethodCallHandler(CallbackDispatcher(alarmHelper, 16, this))
        MethodChannel(messenger, "NotificationPermissionMethodChannel").setMethodCallHandler(CallbackDispatcher(permissionManager, 8, this))
        MethodChannel(messenger, "FirstDayOfWeekMethodChannel").setMethodCallHandler(PluginHandler(firstDayOfWeekHelper, 19))
        // Assigned before the channel is registered, so the plugin already has a context when its
        // first call arrives.
        driveBackupPlugin.applicationContext = applicationContext
        MethodChannel(messenger, "GoogleDriveMethodChannel").setMethodCallHandler(PluginHandler(driveBackupPlugin, 11))
        // These three helpers register their own channels on the engine.
        ReminderScheduler.registerCommandChannel(flutterEngine, app)
        homeWidgetHelper.registerHomeWidgetChannel(flutterEngine, app)
        deviceReminderHelper.registerDeviceReminderChannel(this, flutterEngine)
    }

    override fun onDestroy() {
        val app = (application as App)
        // Clearing this lets EveryMoonJobService start a background task once the activity is
        // gone.
        app.elemEventChannelDataSource.value = null
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 2 returns speech recognition results and 0 returns the export target picked
        // by the user; any other code only goes to super.
        when (requestCode) {
            2 -> {
                if (resultCode == RESULT_OK) {
                    // Uses the first recognition candidate; a missing result list gives an empty
                    // string.
                    val spokenText = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.get(0).orEmpty()
                    // The pending result must have been stored when recognition started; if it was
                    // not, this throws the same exception a lateinit access would.
                    val methodChannelResult = speechRecognitionHandler.value as ChannelResult?
                        ?: throw UninitializedPropertyAccessException("lateinit property methodChannelResult has not been initialized")
                    methodChannelResult.success(spokenText)
                }
            }
            0 -> {
                if (resultCode == RESULT_OK) {
                    // Reads the whole backup into memory, then writes it to the chosen document; a
                    // null data Intent or URI throws at the next line.
                    val backupBytes = FileInputStream(File(fileExportHandler.filePath as String)).use { it.readBytes() }
                    val uri = data!!.data!!
                    val outputStream = contentResolver.openOutputStream(uri)
                    outputStream?.write(backupBytes)
                    outputStream?.close()
                    val methodChannelResult = fileExportHandler.methodChannelResult as ChannelResult?
                        ?: throw UninitializedPropertyAccessException("lateinit property methodChannelResult has not been initialized")
                    methodChannelResult.success(true)
                } else {
                    // A cancelled picker still answers false, so the Dart call completes; each
                    // channel result is answered once.
                    val methodChannelResult = fileExportHandler.methodChannelResult as ChannelResult?
                        ?: throw UninitializedPropertyAccessException("lateinit property methodChannelResult has not been initialized")
                    methodChannelResult.success(false)
                }
            }
        }

        // Called after handling, so plugins attached to the activity still receive the result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                // An empty grantResults, as from an interrupted request, sends no answer; only the
                // first permission's result is checked.
                if (grantResults.isNotEmpty()) {
                    val isGranted = (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    if (isGranted) {
                        permissionManager.onGranted(this)
                    } else {
                        permissionManager.onDenied(this)
                    }
                }
            }
            // Request code 3 reports back to the voice-input handler with true or false.
            3 -> {
                if (grantResults.isNotEmpty()) {
                    val isGranted = (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    if (isGranted) {
                        speechRecognitionHandler.onPermissionResult(true)
                    } else {
                        speechRecognitionHandler.onPermissionResult(false)
                    }
                }
            }
        }
    }

    companion object {
        /** Read by the task-screen navigation; the value itself is not used. */
        const val mode: Int = 0

        // Query keys of the parent-children route.
        const val ParentName = "ParentName"
        const val ParentType = "ParentType"
        const val TextIsVibrationOnKey = "TextIsVibrationOnKey"
    }
}
