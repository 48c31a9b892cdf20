/*
 * Uploads a profile image by compressing the file and sending the compressed copy, with the job
 * seeker's auth token, on the IO dispatcher. The result is reported through the FileUploadResponse
 * listener. At most one listener callback follows each call, and clearing the ViewModel cancels
 * the coroutine before it reports.
 */
package com.valvarex.hunted.chatbot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.profileEdit.interfaces.FileUploadResponse
import com.valvarex.hunted.util.FileUtil
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ProfileAccessViewModel : ViewModel() {

    fun uploadUserImage(
        profileImage: File,
        uploadURL: String?,
        listener: FileUploadResponse,
    ) {
        viewModelScope.launch {
            // Compression runs on viewModelScope's own dispatcher, before the work switches to IO.
            val compressImagePath =
                FileUtil.getCompressedImagePath(profileImage)

            val cvUploadDeferred = async(Dispatchers.IO) {
                Utils.uploadFile(
                    JobSeekerViewModel.getAuthToken(),
                    uploadURL, File(compressImagePath),
                    null,
                )
            }
            // Suspends until the upload returns; a null result is treated as a failure.
            val cvUploadResponse = cvUploadDeferred.await()
            if (cvUploadResponse != null) {
                // The response is read as a string: a success status passes the extracted data on,
                // and any other status sends the localized image upload error.
                if (Utils.isStatusSuccess(cvUploadResponse.toString())) {
                    listener.onUploadSuccess(Utils.extractData(cvUploadResponse.toString()))
                } else {
                    listener.onUploadFailure(
                        HunterApplication
                            .getAppContext()
                            .resources
                            .getString(R.string.image_upload_error),
                    )
                }
            } else {
                listener.onUploadFailure(
                    HunterApplication
                        .getAppContext()
                        .resources
                        .getString(R.string.image_upload_error),
                )
            }
        }
    }
}
