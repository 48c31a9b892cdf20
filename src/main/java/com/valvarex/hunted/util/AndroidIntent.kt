package com.valvarex.hunted.util

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.valvarex.hunted.receivers.ShareCVReceiver
import java.io.File

/**
 * Intents handed to other apps: viewer, pickers, camera, mail and share sheet.
 */
object AndroidIntent {

    @JvmStatic
    fun getChooserTitle(): String = "Send email using..."

    /**
     * Opens the file (the user's CV) in an app that can view its type, through the app's
     * FileProvider; ShareCVReceiver is told which app was chosen.
     */
    @JvmStatic
    fun openFile(activity: Activity, file: File) {
        val uri = AndroidHelper.getUriForFile(file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
            ?: "application/pdf"
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, type)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // Mutable, because the chooser adds the chosen component to the broadcast.
        val chosen = PendingIntent.getBroadcast(
            activity, 0, Intent(activity, ShareCVReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        try {
            activity.startActivity(Intent.createChooser(intent, "Open with", chosen.intentSender))
        } catch (e: Exception) {
            AndroidHelper.showToast("No app found to open this file")
        }
    }

    /**
     * The system document picker for CVs; the result comes back under requestCode.
     */
    @JvmStatic
    fun openDocumentPicker(activity: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(
                Intent.EXTRA_MIME_TYPES, arrayOf(
                    "application/pdf",
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                )
            )
        }
        activity.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun shareText(subject: String?, text: CharSequence?, context: Context?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text?.toString())
        }
        context?.startActivity(Intent.createChooser(intent, "Share via"))
    }

    /**
     * Opens the device's mail app at its inbox, so the user can find the sign-in link.
     */
    @JvmStatic
    fun openMailApp(activity: Activity) {
        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            AndroidHelper.showToast("No email app found")
        }
    }

    /**
     * The camera writes the photo to outputUri; the result comes back under requestCode.
     */
    @JvmStatic
    fun openCamera(activity: Activity, outputUri: Uri, requestCode: Int) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun openGallery(activity: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .setType("image/*")
        activity.startActivityForResult(intent, requestCode)
    }
}
