/*
 * Uploads a local file to the given URL using the job seeker's auth token and, when the server
 * reports success, outputs the original path with the returned image URL. A false success flag, a
 * null upload result or any exception ends the work as a failure with no output.
 */
package com.valvarex.hunted.workers

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.valvarex.hunted.asyncmanager.CountingFileRequestBody
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel
import org.json.JSONObject
import java.io.File

class ImageUpdateWorker(
    context: Context, workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val profileImageUrl: String? = inputData.getString("image_upload_url")
        val path: String? = inputData.getString("file_path")
        val authToken: String? = JobSeekerViewModel.getAuthToken()
        var isSuccess = false
        var outputData: Data? = null
        try {
            // Progress callbacks are discarded; a null result from the upload trips the !! and
            // lands in the catch below as a failure.
            val uploadFile: JSONObject = Utils.uploadFile(authToken, profileImageUrl,
                File(path), object : CountingFileRequestBody.ProgressListener {
                    override fun onProgress(uploadedBytes: Long) {
                        // upload progress is not reported
                    }
                })!!
            if (uploadFile.getBoolean("success")) {
                val url: String = uploadFile.getString("data")
                outputData = Data.Builder()
                    .putString("file_path", path)
                    .putString("image_url", url)
                    .build()
                isSuccess = true
            }
        } catch (e: Exception) {
        }
        // outputData is set only together with isSuccess, so the !! holds whenever success is
        // returned.
        return if (isSuccess) Result.success(outputData!!) else Result.failure()
    }

}
