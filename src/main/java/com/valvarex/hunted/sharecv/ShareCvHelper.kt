/*
 * Holds the share-CV screen's actions outside the activity: downloading the current CV into a
 * file, returning an upload result to the caller, and opening the document picker for a
 * replacement. downloadCv is the only one that touches ShareCvViewModel, whose downloaded flag and
 * filePath PreviewCvLayout reads before opening the file.
 */
package com.valvarex.hunted.sharecv

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.file_picker.FilePickerActivityNew
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.networking.GenericApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.FileDownloaderHelper
import com.valvarex.hunted.util.FileUploadHelper
import com.valvarex.hunted.util.Logger
import java.io.File
import org.json.JSONObject

object ShareCvHelper {
    fun downloadCv(activity: BaseActivity, shareCvViewModel: ShareCvViewModel, file: File?) {
        // Reset first, so a click during the download gets the wait toast instead of an old file.
        shareCvViewModel.setDownloaded(false)
        val liveData = GenericApiManager.getDownloadedCv()
        // The observer lives as long as the activity's lifecycle, and a non-null file is required
        // once a success arrives.
        liveData.observe(
            activity,
        ) { responseWrapper ->
            if (responseWrapper is ResponseWrapper.Success<*>) {
                // The downloaded flag takes saveResponse's result, so filePath is set and the
                // event tracked only when saving worked.
                shareCvViewModel.setDownloaded(
                    FileDownloaderHelper.saveResponse(
                        responseWrapper, file!!
                    )
                )
                if (shareCvViewModel.isDownloaded()) {
                    shareCvViewModel.filePath = file!!.absolutePath
                    ShareCvAnalyticsEventHelper.trackCvDownloaded()
                }
            } else {
                activity.handleResponseError(
                    responseWrapper as ResponseWrapper<*>?, true
                )
            }
        }
    }

    fun finishWithResult(activity: AppCompatActivity, json: JSONObject) {
        val result = Intent()
        result.putExtra("file_upload_response", json.toString())
        result.putExtra("is_cv_updated", true)
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }


    fun pickCvFile(activity: AppCompatActivity) {
        try {
            FileUploadHelper.openDocumentPicker(activity, FilePickerActivityNew.CHOOSE_CV_REQUEST_CODE)
        } catch (exception: Exception) {
            Logger.logError(exception.message)
            FirebaseCrashlyticsManager.logException(exception)
        }
    }


}
