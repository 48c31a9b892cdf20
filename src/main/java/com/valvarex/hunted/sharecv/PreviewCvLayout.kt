/*
 * A frame layout for the CV preview screen. It binds ActivityShareCvBinding, swaps between the
 * preview content and the embedded extract layout, shows the CV image and handles two buttons.
 * Clicks are posted to ShareCvViewModel.clickedItem, except for opening an already downloaded
 * file. The caller must assign shareCvViewModel and activity before any click, and binding exists
 * only after onFinishInflate.
 */
package com.valvarex.hunted.sharecv

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.scale
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.ActivityShareCvBinding
import com.valvarex.hunted.util.AndroidIntent
import java.io.File

class PreviewCvLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    lateinit var shareCvViewModel: ShareCvViewModel
    lateinit var activity: BaseActivity
    lateinit var binding: ActivityShareCvBinding

    /**
     * Relies on ShareCvHelper.downloadCv having set filePath together with the downloaded flag;
     * until then only a toast is shown.
     */
    private fun openCv() {
        if (shareCvViewModel.isDownloaded()) {
            val file = shareCvViewModel.filePath
            AndroidIntent.openFile(activity, File(file!!))
        } else {
            activity.showLongToast("Downloading CV.Please wait")
        }
    }

    fun showProgress() {
        // Save stays disabled while the progress bar shows, so it cannot be pressed mid-load.
        binding.progressBar.visibility = View.VISIBLE
        binding.saveButton.isEnabled = false
    }

    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        binding.saveButton.isEnabled = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ActivityShareCvBinding.bind(this)
        binding.saveButton.setOnClickListener(this)
        binding.shareButton.setOnClickListener(this)
    }

    fun updateExtractProgress(
        newProgress: Int, animationDuration: Int, delay: Int
    ) {
        // The delay is dropped, and the extract layout only ever raises its bar.
        binding.extractCv.contentLayout.updateProgress(newProgress, animationDuration)
    }

    fun enableActionButton() {
        binding.saveButton.isEnabled = true
    }

    fun setButtonText(text: String) {
        binding.saveButton.text = text
        binding.saveButton.isEnabled = true
    }

    /**
     * Toggle between extract CV layout and main content visibility
     * @param isShowExtractLayout true to show main content, false to show extract layout
     */
    fun toggleExtractLayout(isShowExtractLayout: Boolean) {
        if (isShowExtractLayout) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.extractCv.contentLayout.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.INVISIBLE
            binding.extractCv.contentLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the blurred placeholder image in the preview
     */
    fun setBlurImage() {
        // Posted, so the image is set from the scroll view's message queue after work already
        // queued there.
        binding.scrollView.post {
            binding.photoView.setImageResource(R.drawable.g)
        }
    }

    fun setPreviewImage(bitmap: Bitmap) {
        // Calculate the actual height based on the bitmap's aspect ratio
        val actualHeight = (binding.photoView.width * 1.0f / bitmap.width)
            .times(bitmap.height)

        // For example, a 1080-pixel-wide view and a 540 x 2000 bitmap give 2 x 2000 = 4000; before
        // layout the width is 0, so the height is 0.
        val imageHeight = actualHeight.toInt()

        binding.photoView.layoutParams.height = imageHeight
        // An image shorter than three scroll-view heights is shown as it is; a taller one is first
        // scaled to the view's width and the computed height.
        if (binding.photoView.layoutParams.height < binding.scrollView.height * 3) {
            binding.photoView.setImageBitmap(bitmap)
            return
        }
        val imageWidth = binding.photoView.width

        // Resize the bitmap to match the target width
        val resizedBitmap = bitmap.scale(imageWidth, imageHeight, false)
        // Reassigning the same params applies the changed height, which only setting the field
        // does not.
        binding.photoView.layoutParams = binding.photoView.layoutParams
        binding.photoView.setImageBitmap(resizedBitmap)
        binding.progressBar.visibility = View.GONE
        // The original is recycled after the scaled copy is shown, so the caller must not use it
        // afterwards.
        bitmap.recycle()
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.Ka -> {
                // The save button's text decides its role: matching the K2 string, ignoring case,
                // opens the file, and any other text reports USE_THIS_CV.
                if (context.getString(R.string.K2)
                        .equals(binding.saveButton.text?.toString(), ignoreCase = true)
                ) {
                    openCv()
                } else
                    shareCvViewModel.clickedItem.value =
                        ShareCvViewModel.LastClickedItem.USE_THIS_CV
            }
            R.id.O9 -> {
                shareCvViewModel.clickedItem.value = ShareCvViewModel.LastClickedItem.REPLACE_CV

            }
        }


    }
}
