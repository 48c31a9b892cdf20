/*
 * Loads the image passed in by PhotoPickerActivity into a CropImageView fixed to a 4:3 ratio,
 * crops it on request and writes the result to a fixed JPEG file in the cache directory. onCreate
 * turns the extras into an ImageUriModel held in the view model and starts loading from its URI. A
 * click on the crop button runs crop, then cropCallback hands the bitmap to save, and saveCallback
 * returns the saved file's path with result code REQUEST_CROPPED_IMAGE before finishing. The crop
 * frame is saved in onSaveInstanceState and read back in onCreate, so it survives recreation.
 */
package com.valvarex.hunted.photo_picker

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.CropCallback
import com.isseiaoki.simplecropview.callback.LoadCallback
import com.isseiaoki.simplecropview.callback.SaveCallback
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.CropImageBinding
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import java.io.File

/**
 * Crops the image named by the "imageUri" extra to a 4:3 frame, saves it as a JPEG in the cache
 * directory, and returns its file path under "URI" with result code
 * PhotoPickerActivity.REQUEST_CROPPED_IMAGE.
 */
class CropImage : BaseActivity(),View.OnClickListener {

    /**
     * Crop frame restored from the saved state; it stays null on a fresh start.
     */
    private var frameRect: RectF? = null
    private lateinit var sourceUri: Uri
    private val compressFormat = Bitmap.CompressFormat.JPEG
    private val viewModel = CropImageViewModel()
    override fun getScreenName(): String = "crop_image"

    lateinit var binding: CropImageBinding
    override fun onClick(v: View) {
        when (v.id) {
            R.id.N0 -> {
                showProgressDialog("Please wait", "")
                // Cropping runs asynchronously and passes the bitmap to cropCallback. The progress
                // dialog opened here is dismissed in saveCallback.onSuccess or cropCallback.onError.
                binding.cropImageView.crop(sourceUri).execute(cropCallback)
            }
            R.id.U1 -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CropImageBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        binding.appCompatButton2.setOnClickListener(this)
        binding.appCompatButton.setOnClickListener(this)
        binding.cropImageView.setMinFrameSizeInDp(Utils.getScreenWidth(this))
        binding.cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3)
        binding.cropImageView.setDebug(false)
        val imagePathFrom = intent.getStringExtra("imagePathfrom")!!
        if (!TextUtils.isEmpty(imagePathFrom)) {
            val uriPath = intent.getStringExtra("imageUri")
            try {
                // Gallery sources arrive as URI strings and are parsed directly. Any other source,
                // such as "Camera", is a file path and is wrapped with Uri.fromFile. The match
                // ignores case.
                val uri = if ("GALLERY".equals(imagePathFrom, true))
                    Uri.parse(uriPath) else Uri.fromFile(File(uriPath))
                viewModel.uriLiveData.value = ImageUriModel(imagePathFrom, uri)
            } catch (ex: Exception) {
                FirebaseCrashlyticsManager.logHandledException("Uri is: $uriPath selection type: $imagePathFrom  ${ex.message}")
            }
        }
        try {
            // If nothing was stored above, because the source extra was empty or parsing failed,
            // this cast throws and the catch finishes the activity instead of showing an empty
            // cropper.
            val selectedImage = viewModel.uriLiveData.value as ImageUriModel
            sourceUri = selectedImage.imageUri

            if (null != savedInstanceState) frameRect = savedInstanceState.getParcelable("FrameRect") as RectF?
            binding.cropImageView.load(sourceUri).initialFrameRect(frameRect).useThumbnail(false).execute(loadCallback)
        } catch (ex: Exception) {
           finish()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that onCreate reads back, so a rotation keeps the user's
        // frame.
        outState.putParcelable("FrameRect", binding.cropImageView.actualCropRect)
    }

    private val loadCallback = object : LoadCallback {
        override fun onError(e: Throwable) {
        }

        override fun onSuccess() {
        }
    }

   private val cropCallback = object : CropCallback {
        override fun onSuccess(cropped: Bitmap) {
            binding.cropImageView.save(cropped).compressFormat(compressFormat).execute(getCroppedImageUri(), saveCallback)
        }

        override fun onError(e: Throwable) {
            dismissProgressDialog()
        }
    }

    /**
     * The file name is fixed, so each crop overwrites the previous one in the cache directory.
     */
    fun getCroppedImageUri(): Uri = Uri.fromFile(File(baseContext.getCacheDir(), "cropped_image.jpg"))

    private val saveCallback = object : SaveCallback {
        override fun onSuccess(outputUri: Uri) {
            dismissProgressDialog()
            var resultIntent = Intent()
            resultIntent.putExtra("imagePathfrom",intent.getStringExtra("imagePathfrom"))
            // Only the file path is returned, not the full URI string.
            resultIntent.putExtra("URI", outputUri.path)
            // This is a custom code, not RESULT_OK. PhotoPickerActivity.onActivityResult accepts
            // it only when its request code is also REQUEST_CROPPED_IMAGE.
            setResult(PhotoPickerActivity.REQUEST_CROPPED_IMAGE, resultIntent)
            finish()
            Logger.logDebug(outputUri.toString())
        }

        override fun onError(e: Throwable) {
            FirebaseCrashlyticsManager.logHandledException(e.message ?: e.toString())
            showLongToast(resources.getString(R.string.image_save_error))
            // Finishing without setResult leaves the result canceled, which makes
            // PhotoPickerActivity finish as well.
            finish()
        }
    }
}
