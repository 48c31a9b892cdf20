/*
 * Saves an uploaded profile image URL as the answer to a chat question, then posts the updated
 * question as JSON to a chat update endpoint. doWork decodes the question from the input data,
 * marks it answered with the URL, serializes it again and passes it to postJson. postJson makes a
 * blocking OkHttp call wrapped for Firebase Performance monitoring. The work succeeds only when
 * both the URL and the question are present and the post returns a successful status.
 */
package com.valvarex.hunted.workers

import android.content.Context
import android.text.TextUtils
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.valvarex.hunted.chatbot.api_model.JulieChatComponent
import com.valvarex.hunted.util.Logger
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

class ProfileImageUpdateWorker(
    context: Context, workerParams: WorkerParameters
) : Worker(context, workerParams) {

    /**
     * Each worker instance gets its own client, which every postJson call on that instance reuses.
     */
    private var client = OkHttpClient()

    override fun doWork(): Result {
        val profileImageUrl: String? = inputData.getString("image_url")
        val updateChatUrl: String? = inputData.getString("chat_update_url")
        val gson = Gson()
        val model = inputData.getString("question_model")
        val question: JulieChatComponent? = gson.fromJson(model, JulieChatComponent::class.java)
        var isSuccess: Boolean = false
        // If the image URL is empty or missing, or the input does not decode to a question, no
        // post is made and the work fails. The update URL is not checked here; a null one throws
        // inside postJson and is caught below.
        if (!TextUtils.isEmpty(profileImageUrl) && question != null) {
            question.answer = profileImageUrl
            question.isAnswered = true
            try {
                val questionModelString: String = gson.toJson(question)
                postJson(updateChatUrl, questionModelString)
                Logger.logError("uploaded successfully")
                isSuccess = true
            } catch (e: Exception) {
                Logger.logError("error occur while uploading")
            }
        }
        if (isSuccess) {
            return Result.success()
        }
        return Result.failure()
    }

    /**
     * Posts the JSON synchronously and returns the body text; throws when the status code is not successful.
     */
    fun postJson(url: String?, json: String?): String {
        val body: RequestBody =
            RequestBody.create(jsonMediaType, json!!)
        val request: okhttp3.Request = Request.Builder()
            .url(url!!)
            .post(body)
            .build()
        val response: Response = FirebasePerfOkHttpClient.execute(client.newCall(request))
        // The response is closed before throwing so its connection is released; on success,
        // string() reads the body and closes it.
        if (!response.isSuccessful) {
            response.close()
            throw IOException("Unexpected status ${response.code}")
        }
        return response.body!!.string()
    }

    companion object {
        /**
         * Parsed once and shared by all instances; the !! holds because the literal is a valid
         * media type.
         */
        private val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaTypeOrNull()!!
    }
}
