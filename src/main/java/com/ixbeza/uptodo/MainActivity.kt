package com.ixbeza.uptodo

import bridge.ChannelResult

import channels.ChannelHolder

import drive.JsonCodec

import notifications.NotificationUtils

import files.AppConfig

import app.alarm.ReminderHelper

import reminders.ReminderScheduler

import permissions.PermissionRequester

import launch.LaunchScreenApi31

import v4.BaseActivity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent

import java.io.File
import java.io.FileInputStream

class MainActivity: BaseActivity() {

    /**
     * Both fields stay blank until an export is requested. Request code 0 reads filePath.
     */
    val fileExportHandler = AppConfig(20).apply {
        fileName = ""
        filePath = ""
    }
    val notificationHelper = ReminderHelper(22)
    val calendarHelper = ReminderHelper(20)
    val alarmHelper = ReminderHelper(21)
    val speechRecognitionHandler = ChannelHolder(25, false)
    val storageHelper = ReminderHelper(24)
    
    val permissionManager = PermissionRequester(7).apply {
        enabled = true
    }
    val clipboardHelper = ReminderHelper(19)

    val dateFormatter = ReminderScheduler(29)
    val timeHelper = ReminderHelper(18)
    val uriHelper = ReminderScheduler(14)
    val jsonCodec = JsonCodec()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch screen is installed before super.onCreate, which is where it must be
        // attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            LaunchScreenApi31(this).install()
        } else {
            ChannelHolder(this, 17).install()
        }
        
        val app = (application as App)
        // Any engine left from the daily background job is released before super.onCreate.
        app.flutterEngineHolder?.engine?.a()
        app.flutterEngineHolder?.engine = null
        super.onCreate(savedInstanceState)

        NotificationUtils.initialize(this)
    }

    override fun onDestroy() {
        val app = (application as App)
        // Clearing this value lets EveryMoonJobService run the daily job again once the activity
        // is gone.
        app.elemEventChannelDataSource.value = null
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            2 -> {
                if (resultCode == RESULT_OK) {
                    // Takes the first recognition result. A missing extra yields an empty string.
                    val spokenText = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.get(0).orEmpty()
                    // Throws if no channel result is waiting for this request.
                    val methodChannelResult = speechRecognitionHandler.value as ChannelResult?
                        ?: throw UninitializedPropertyAccessException("lateinit property methodChannelResult has not been initialized")
                    methodChannelResult.send(spokenText)
                }
            }
            0 -> {
                if (resultCode == RESULT_OK) {
                    // Copies the file at filePath into the user-chosen URI, then reports true. A
                    // cancelled pick reports false. A null intent or URI throws.
                    val mainData = FileInputStream(File(fileExportHandler.filePath as String)).readBytes()
                    val uri = data!!.data!!
                    val outputStream = contentResolver.openOutputStream(uri)
                    outputStream?.write(mainData)
                    outputStream?.close()
                    val methodChannelResult = fileExportHandler.methodChannelResult as ChannelResult?
                        ?: throw UninitializedPropertyAccessException("lateinit property methodChannelResult has not been initialized")
                    methodChannelResult.send(true)
                } else {
                    val methodChannelResult = fileExportHandler.methodChannelResult as ChannelResult?
                        ?: throw UninitializedPropertyAccessException("lateinit property methodChannelResult has not been initialized")
                    methodChannelResult.send(false)
                }
            }
        }

        // Calling super after the switch lets the base activity still see every result.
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
                // Only the first grant result counts. An empty array, as from a cancelled request,
                // reports nothing.
                if (grantResults.isNotEmpty()) {
                    val isGranted = (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    if (isGranted) {
                        permissionManager.onGranted(this)
                    } else {
                        permissionManager.onDenied(this)
                    }
                }
            }
            // Request code 3 is the microphone permission for speech recognition.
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
}
