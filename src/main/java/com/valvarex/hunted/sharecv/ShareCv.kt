/*
 * Activity that shows a rendered image preview of the user's CV and lets them replace it or upload
 * it. onCreate reads the launch extras and inflates the layout, then a coroutine runs initData to
 * choose a preview source and only afterwards calls addObservers to react to the view model's
 * clicked item. Every preview response, whether from ChatBotApi or GenericApiManager, ends in
 * displayCvResponse, which decodes the body into a bitmap or shows a blurred error state and
 * tracks the failure. A picked file comes back through onActivityResult, which sanitizes it,
 * stores its path and requests a new preview. The view model's filePath links picking or loading a
 * CV to the later "use this CV" upload, whose parsed JSON result goes to
 * ShareCvHelper.finishWithResult.
 */
package com.valvarex.hunted.sharecv

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonElement
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.chatbot.file_picker.FilePickerActivityNew
import com.valvarex.hunted.chatbot.managers.ChatBotApi
import com.valvarex.hunted.databinding.ActivityShareCvBinding
import com.valvarex.hunted.helpers.file_uploader.FileUploader
import com.valvarex.hunted.helpers.file_uploader.FileUploaderCallback
import com.valvarex.hunted.networking.GenericApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.FileUploadHelper
import com.valvarex.hunted.util.FileUtil
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.File
import java.nio.charset.StandardCharsets

class ShareCv : BaseActivity() {
    /**
     * Shared with previewLayout in onCreate, so the button presses made there reach addObservers
     * through clickedItem.
     */
    private val viewModelLazy by viewModels<ShareCvViewModel>()
    /**
     * Taken from AndroidHelper.resumeFile in onCreate and only passed to ShareCvHelper.downloadCv.
     */
    private var cvFile: File? = null
    private lateinit var binding: ActivityShareCvBinding
    /**
     * True when the launch extra asks to open the picker straight away; the preview is then driven
     * only by onActivityResult, and cancelling the picker closes the screen.
     */
    private var openFileChooser: Boolean = false
    /**
     * When true, containerLayout is hidden in onCreate.
     */
    private var onlyViewCvMode: Boolean = false

    /**
     * Must run after binding is set, because every branch writes to previewLayout. The first
     * if-chain prepares the CV itself: uploading captured photos, loading a stored temporary CV,
     * or downloading. The second if-chain picks which preview request to observe.
     */
    private suspend fun initData() {
        // The picker result in onActivityResult supplies the preview, so no download or preview
        // fetch is started here.
        if (openFileChooser) return
        val isRequestedForCvViaPhotoUpload =
            intent.getBooleanExtra("isRequestedForCvViaPhotoUpload", false)
        if (isRequestedForCvViaPhotoUpload) {
            val uriArrayOfCapturedPhoto =
                intent.getParcelableArrayListExtra<Uri>("uriArrayOfCapturedPhoto")
            // The resolved paths are uploaded at once, and the method returns before any preview
            // request is made.
            val uriPathArrayOfCapturedPhoto =
                FileUploader.resolvePaths(uriArrayOfCapturedPhoto) as ArrayList<String>
            uploadFileList(uriPathArrayOfCapturedPhoto)
            return
        } else if (intent.getBooleanExtra("should_load_temp_cv", false)) {
            // Reads the path that onActivityResult saved under "resume_path"; an empty default or
            // a file that no longer exists leaves the view model unchanged.
            val path = AndroidHelper.getSecurePreferences().getStringOrDefault("resume_path", "")
            path?.takeIf { it.isNotEmpty() && File(path).exists() }?.let {
                viewModelLazy.filePath = it
                viewModelLazy.setDownloaded(true)
                (binding).previewLayout.setButtonText(getString(R.string.save_and_share))
            }
        } else {
            // From the Julie chat flow the CV comes from loadCvFromApi below, so no local download
            // is started.
            if (!isRedirectedFromJulieChat()) {
                ShareCvHelper.downloadCv(hostActivity, viewModelLazy, cvFile)
            }
        }

        // A temporary CV or an already uploaded CV uses the extraction preview; only the
        // uploaded-CV case switches the button to "use CV", because the temporary case has already
        // set "save and share".
        if (intent.getBooleanExtra("should_load_temp_cv", false) || JobSeekerSingleton.isCvUploaded()) {
            if (!intent.getBooleanExtra("should_load_temp_cv", false)) {
                (binding).previewLayout.setButtonText(getString(R.string.use_cv))
            }
            ChatBotApi.fetchCvExtractionPreview().observe(this) { response ->
                displayCvResponse(response, false)
            }
        } else {
            if (isRedirectedFromJulieChat()) {
                loadCvFromApi()
            } else {
                ChatBotApi.fetchCvPreviewLive().observe(this) { response ->
                    (binding).previewLayout.setButtonText(getString(R.string.save_and_share))
                    displayCvResponse(response, false)
                }
            }
        }

    }

    /**
     * Recognised only by an exact match of the "redirectFrom" extra; a missing extra gives false.
     */
    private fun isRedirectedFromJulieChat(): Boolean =
        intent.getStringExtra("redirectFrom") == "PREVIEW_CV_FROM_JULIE_CHAT"


    /**
     * Returns RESULT_CANCELED with an empty Intent, so the caller gets no extras.
     */
    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }


    /**
     * Displays the CV preview from the response
     * Converts response to bitmap and shows in preview layout
     */
    private fun displayCvResponse(response: ResponseWrapper<*>, isTempVandD: Boolean) {
        // Passing true switches the action button to "use CV" before the response is handled. The
        // picker and email-preview paths do this; the fetch paths pass false.
        if (isTempVandD) {
            (binding).previewLayout.setButtonText(getString(R.string.use_cv))
        }

        when (response) {
            is ResponseWrapper.Success<*> -> {
                // Success is assumed to carry an OkHttp ResponseBody; any other payload throws a
                // ClassCastException here.
                val responseBody = response.data as ResponseBody

                // Small bodies are copied from the buffer so they can be logged if bitmap conversion fails
                val responseBodyString =
                    if (responseBody.contentLength() <= 4000L) {
                        // Falls back to UTF-8 when the content type is missing or names no
                        // charset.
                        val charset = responseBody.contentType()?.charset(StandardCharsets.UTF_8)
                            ?: StandardCharsets.UTF_8
                        // Cloning the buffer leaves the source unread, so byteStream below still
                        // decodes from the first byte. An unknown length is reported as -1, which
                        // also takes this branch, and only what is already buffered is copied.
                        responseBody.source().buffer.clone().readString(charset)
                    } else {
                        null
                    }

                val inputStream = responseBody.byteStream()
                // decodeStream returns null for data that is not an image, such as a JSON error
                // body, which leads to the else branch below.
                val bitmap = BitmapFactory.decodeStream(inputStream)

                (binding).previewLayout.hideProgress()
                // Setting a large bitmap can throw OutOfMemoryError. That is an Error, not an
                // Exception, so it needs its own catch.
                if (bitmap != null) {
                    try {
                        (binding).previewLayout.setPreviewImage(bitmap)
                        (binding).subtitleText.visibility = View.GONE
                    } catch (e: Exception) {
                        showConversionError(
                            "BITMAP_DISPLAY_ERROR",
                            responseBodyString
                        )
                    } catch (e: OutOfMemoryError) {
                        showConversionError(
                            "CV_OUT_OF_MEMORY_ERROR",
                            responseBodyString
                        )
                    }
                } else {
                    showConversionError("CV_TO_BITMPAP_CONVERSION", responseBodyString)
                }

            }

            else -> {
                try {
                    // Gets a message for the analytics event from the failure type; any other
                    // wrapper type records an empty string.
                    val errorMessage = when (response) {
                        is ResponseWrapper.ServerError -> response.response.errorMessage
                        is ResponseWrapper.Error<*> -> response.exception.message
                        else -> ""
                    }
                    showConversionError("CV_TO_BITMPAP_CONVERSION_ERROR", errorMessage)
                } catch (e: Exception) {
                    // Reading the failure's message can itself throw; the error state is still
                    // shown, using that exception's message.
                    showConversionError("CV_TO_BITMPAP_CONVERSION_ERROR", e.message)
                }
                (binding).previewLayout.hideProgress()
            }
        }
    }

    /**
     * The caller reads the enum's name from the "lastclickedactiononcvpreview" extra, for example
     * "REPLACE_CV".
     */
    private fun finishWithResult(lastClickedItem: ShareCvViewModel.LastClickedItem) {
        val intent = Intent()
        intent.putExtra("lastclickedactiononcvpreview", lastClickedItem.name)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Puts the screen into its error state: it shows the subtitle, records the error type and
     * message, and blurs the preview.
     */
    private fun showConversionError(errorType: String, message: String?) {
        binding.subtitleText.visibility = View.VISIBLE

        ShareCvAnalyticsEventHelper.trackError(errorType, message)

        binding.previewLayout.setBlurImage()
    }

    /**
     * Starts an upload only for a non-empty path, so the "" passed by addObservers when no file is
     * known does nothing.
     */
    private fun uploadSingleFile(filePath: String) {
        if (filePath.isNotEmpty()) {
            // Passing false here and true in the failure branches toggles previewLayout between
            // its upload state and its normal state.
            binding.previewLayout.toggleExtractLayout(false)
            FileUploader().upload(
                hostActivity,
                "file",
                arrayOf(
                    File(
                        filePath
                    )
                ),
                object : FileUploaderCallback {
                    override fun onProgress(progress: Int, maxProgress: Int, currentIndex: Int) {
                        binding.previewLayout.updateExtractProgress(
                            progress, maxProgress, currentIndex
                        )
                    }

                    override fun onStart() {
                        ShareCvAnalyticsEventHelper.trackError(
                            "FILE_UPLOAD_FAILED",
                            getString(R.string.cv_upload_error)
                        )
                        this@ShareCv.showLongToast(getString(R.string.cv_upload_failed))
                        binding.previewLayout.toggleExtractLayout(true)
                    }

                    override fun onSuccess(response: JsonElement?) {
                    }

                    // The first element is tested with Utils.isStatusSuccess. If it passes, it is
                    // parsed as a JSONObject and handed to ShareCvHelper.finishWithResult; a JSON
                    // parse error restores the layout and is tracked.
                    override fun onFailure(errorArray: Array<String>) {
                        binding.previewLayout.updateExtractProgress(100, 100, 1)
                        if (Utils.isStatusSuccess(errorArray!![0])) {
                            try {
                                ShareCvHelper.finishWithResult(
                                    hostActivity,
                                    JSONObject(errorArray[0])
                                )
                                ShareCvAnalyticsEventHelper.trackError(
                                    "SUCCESS",
                                    "CV uploaded successfully"
                                )
                            } catch (e: Exception) {
                                binding.previewLayout.toggleExtractLayout(true)
                                ShareCvAnalyticsEventHelper.trackError(
                                    "FILE_UPLOAD_EXCEPTION",
                                    e.message
                                )
                            }
                        } else {
                            ShareCvAnalyticsEventHelper.trackError(
                                "FILE_UPLOAD_EXCEPTION",
                                errorArray[0]
                            )
                            binding.previewLayout.toggleExtractLayout(true)
                            showLongToast(
                                HunterApplication.getAppContext().resources.getString(
                                    R.string.cv_upload_failed
                                )
                            )
                        }
                    }
                },
                FileUploader.uploadCvSource
            )
        }
    }

    /**
     * Uploads every captured photo in a single request; each path becomes a File in the same
     * order.
     */
    private fun uploadFileList(filePaths: ArrayList<String>) {
        binding.previewLayout.toggleExtractLayout(false)
        val files = Array(filePaths.size) { index ->
            File(filePaths[index])
        }
        // Tagged with FileUploader.capturePhotoSource, while the single-file upload uses
        // uploadCvSource.
        FileUploader().upload(
            hostActivity,
            "file",
            files, object : FileUploaderCallback {
                override fun onStart() {
                    ShareCvAnalyticsEventHelper.trackError(
                        "FILE_UPLOAD_FAILED",
                        "Error while uploading using use this CV"
                    )
                    this@ShareCv.showLongToast(
                        HunterApplication.getAppContext().resources.getString(
                            R.string.cv_upload_failed
                        )
                    )
                    cancelAndFinish()
                    binding.previewLayout.toggleExtractLayout(true)
                    Logger.logDebug("3333 on error ")
                }

                override fun onSuccess(response: JsonElement?) {
                    Logger.logDebug("2222 response of multiple file upload" + response)
                    binding.previewLayout.updateExtractProgress(100, 100, 1)
                    // The JSON text is checked for a success status before it is parsed and passed
                    // to ShareCvHelper.finishWithResult. Otherwise the raw text is tracked, the
                    // layout is restored and a toast is shown.
                    if (Utils.isStatusSuccess(response.toString())) {
                        try {
                            ShareCvHelper.finishWithResult(
                                hostActivity,
                                JSONObject(response.toString())
                            )
                            ShareCvAnalyticsEventHelper.trackError(
                                "SUCCESS",
                                "CV uploaded successfully"
                            )
                        } catch (e: Exception) {
                            binding.previewLayout.toggleExtractLayout(true)
                            ShareCvAnalyticsEventHelper.trackError(
                                "FILE_UPLOAD_EXCEPTION",
                                e.message
                            )
                        }
                    } else {
                        ShareCvAnalyticsEventHelper.trackError(
                            "FILE_UPLOAD_EXCEPTION",
                            response.toString()
                        )
                        binding.previewLayout.toggleExtractLayout(true)
                        showLongToast(
                            HunterApplication.getAppContext().resources.getString(
                                R.string.cv_upload_failed
                            )
                        )
                    }
                }

                // Forwards each progress update, with the index of the file being sent, to
                // previewLayout.
                override fun onProgress(progress: Int, maxProgress: Int, currentIndex: Int) {
                    binding.previewLayout.updateExtractProgress(
                        progress, maxProgress, currentIndex
                    )
                }

                override fun onFailure(errorArray: Array<String>) {}
            },
            FileUploader.capturePhotoSource
        )
    }

    /**
     * Used only for the Julie chat path. Each call creates a new LiveData observed by
     * responseObserver, so its result is shown with isTempVandD true and the button reads "use
     * CV".
     */
    private fun loadCvFromApi() {
        viewModelLazy.setDownloaded(false)
        val liveData = MutableLiveData<Any>()
        liveData.observe(this, responseObserver)
        GenericApiManager.fetchCvPreviewUploadedViaEmail(liveData)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled picker ends the screen only when it was opened directly into the picker,
        // because no preview was ever loaded. Any other cancelled result leaves the current
        // preview as it is.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (openFileChooser) {
                finish()
            }
            return
        }

        // CHOOSE_CV_REQUEST_CODE is accepted with any non-cancelled result code, while 24024 needs
        // RESULT_OK.
        if (requestCode == FilePickerActivityNew.CHOOSE_CV_REQUEST_CODE
            || (requestCode == 24024 && resultCode == Activity.RESULT_OK)
        ) {
            try {
                binding.subtitleText.visibility = View.GONE
                (binding).previewLayout.showProgress()
                // A null data Intent throws here, and the catch below closes the screen.
                val filePath = FileUtil.getPathFromActivityResult(resultCode, data!!, hostActivity)
                val file = File(filePath)
                // The path is saved only after FileUploadHelper.sanitizeFile with the name
                // "Resume", so the stored preference, the view model and the upload all use the
                // same file.
                val sanitizedFile = FileUploadHelper.sanitizeFile(file, "Resume")
                // The path is written to secure preferences in the background so a later launch
                // with "should_load_temp_cv" can reload it in initData.
                lifecycleScope.launch {
                    AndroidHelper.getSecurePreferences()
                        .putEncryptedString("resume_path", sanitizedFile.absolutePath)
                }
                viewModelLazy.filePath = sanitizedFile.absolutePath
                (binding).previewLayout.enableActionButton()
                (binding).previewLayout.setButtonText(getString(R.string.use_cv))
                ChatBotApi.uploadCvPreview(sanitizedFile).observe(this) { response ->
                    displayCvResponse(response, true)
                }
            } catch (e: Exception) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both flags are read before the layout is built because the picker may be opened at once
        // and the container visibility depends on onlyViewCvMode.
        openFileChooser = intent.getBooleanExtra("should_open_filechooser", false)
        onlyViewCvMode = intent.getBooleanExtra("onlyviewcvmode", false)
        if (openFileChooser) {
            ShareCvHelper.pickCvFile(hostActivity)
        }
        viewModelLazy.setUpdated(openFileChooser)
        binding = ActivityShareCvBinding.inflate(layoutInflater)
        (binding).root.activity = hostActivity
        setContentView(binding.root)
        binding.toolbar.root.apply {
            setTitleView(this.context.getString(R.string.share_cv_title, ConfigurationManager.configuration.cvString))
            setOnBackButtonClickListener {
                finish()
            }
        }
        (binding).containerLayout.visibility = if (onlyViewCvMode) View.GONE else View.VISIBLE
        (binding).previewLayout.shareCvViewModel = viewModelLazy
        (binding).titleText.text = ConfigurationManager.configuration.cvTitle
        (binding).subtitleText.text =
            applicationContext.getString(
                R.string.cv_preview_subtitle,
                ConfigurationManager.configuration.cvString
            )
        cvFile = AndroidHelper.resumeFile
        // initData and addObservers run in this order, so button presses are handled only after
        // the preview source has been chosen.
        lifecycleScope.launch {
            initData()
            addObservers()
        }
    }

    /**
     * Observes the clicked item that previewLayout sets on the shared view model. From the Julie
     * chat flow both actions just return the choice to the caller; otherwise they open the picker
     * or upload the current file.
     */
    private fun addObservers() {
        viewModelLazy.clickedItem.observe(this) {
            if (it == ShareCvViewModel.LastClickedItem.REPLACE_CV) {
                if (isRedirectedFromJulieChat()) {
                    finishWithResult(ShareCvViewModel.LastClickedItem.REPLACE_CV)
                    return@observe
                }
                ShareCvAnalyticsEventHelper.trackReplaceCvClicked()
                ShareCvHelper.pickCvFile(hostActivity)
                // Resetting to NA stops a re-registered observer from receiving REPLACE_CV again
                // and reopening the picker, because LiveData hands its last value to new
                // observers.
                viewModelLazy.clickedItem.value =
                    ShareCvViewModel.LastClickedItem.NA
            } else if (it == ShareCvViewModel.LastClickedItem.USE_THIS_CV) {
                if (isRedirectedFromJulieChat()) {
                    finishWithResult(ShareCvViewModel.LastClickedItem.USE_THIS_CV)
                    return@observe
                }
                ShareCvAnalyticsEventHelper.trackUseThisCvClicked()
                // A null filePath becomes "", which uploadSingleFile ignores.
                uploadSingleFile(viewModelLazy.filePath ?: "")
            }
        }
    }

    /**
     * Assumes every value posted by GenericApiManager is a ResponseWrapper; the cast throws for
     * anything else.
     */
    private val responseObserver: Observer<Any> =
        Observer { response -> displayCvResponse(response as ResponseWrapper<*>, true) }

    override fun getScreenName(): String {
        return "share_cv"
    }

    companion object
}
