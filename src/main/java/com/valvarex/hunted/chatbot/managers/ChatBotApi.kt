/*
 * Starts CV preview and CV extraction requests and hands back their results in one of two ways.
 * One is a callback passed to RetrofitApiHelper.callApi. The other is a new MutableLiveData that
 * RetrofitSingleton.enqueueToLiveData fills. Each LiveData method builds a fresh holder and
 * enqueues the request inside apply, so the call is already in flight when the caller gets the
 * holder and starts observing it. Nothing is cached between calls, and every call sends a new
 * request.
 */
package com.valvarex.hunted.chatbot.managers

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.RetrofitApiHelper
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.util.FileUploadHelper
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import java.io.File

object ChatBotApi {
    /**
     * Callback form of the preview request, where the result reaches onResponse through
     * RetrofitApiHelper rather than through a LiveData.
     */
    fun fetchCvPreview(onResponse: (ResponseWrapper<out ResponseBody>) -> Unit) {
        RetrofitApiHelper.callApi(
            RetrofitApiHelper.apiService.getCvPreview(),
            onResponse
        )
    }

    @JvmStatic
    fun fetchCvExtractionPreview():
        MutableLiveData<ResponseWrapper<ResponseBody>> {
        return MutableLiveData<ResponseWrapper<ResponseBody>>().apply {
            RetrofitSingleton.getInstance()
                .enqueueToLiveData(
                    RetrofitSingleton.getInstance().getApiService()
                        .getCvExtractionPreview(),
                    this
                )
        }
    }

    @JvmStatic
    fun fetchCvPreviewLive(): MutableLiveData<ResponseWrapper<ResponseBody>> =
        MutableLiveData<ResponseWrapper<ResponseBody>>().apply {
            RetrofitSingleton.getInstance()
                .enqueueToLiveData(
                    RetrofitSingleton.getInstance().getApiService().getCvPreview(),
                    this
                )
        }

    /**
     * The file part comes from FileUploadHelper.createFilePart, and the second request argument is
     * always null.
     */
    @JvmStatic
    fun uploadCvPreview(
        file: File?,
    ): MutableLiveData<ResponseWrapper<ResponseBody>> =
        MutableLiveData<ResponseWrapper<ResponseBody>>().apply {
            RetrofitSingleton.getInstance()
                .enqueueToLiveData(
                    RetrofitSingleton.getInstance().getApiService().updateCvPreview(
                        FileUploadHelper.createFilePart(file),
                        null
                    ),
                    this
                )
        }

    /**
     * data must be non-null, because a null list throws NullPointerException at the !! before
     * anything is enqueued; the second argument to extractMultiplePagesCv is always null.
     */
    @JvmStatic
    fun extractCvFromPages(data: List<MultipartBody.Part>?):
        MutableLiveData<ResponseWrapper<JsonElement>> {
        return MutableLiveData<ResponseWrapper<JsonElement>>().apply {
            RetrofitSingleton.getInstance()
                .enqueueToLiveData(
                    RetrofitSingleton.getInstance().getApiService()
                        .extractMultiplePagesCv(
                            data!!,
                            null
                        ),
                    this
                )
        }
    }

    /**
     * Single-part twin of extractCvFromPages, with the same non-null requirement on data and the
     * same null second argument.
     */
    @JvmStatic
    fun extractCvFromPart(data: MultipartBody.Part?):
        MutableLiveData<ResponseWrapper<JsonElement>> {
        return MutableLiveData<ResponseWrapper<JsonElement>>().apply {
            RetrofitSingleton.getInstance()
                .enqueueToLiveData(
                    RetrofitSingleton.getInstance().getApiService()
                        .extractCv(
                            data!!,
                            null
                        ),
                    this
                )
        }
    }
}
