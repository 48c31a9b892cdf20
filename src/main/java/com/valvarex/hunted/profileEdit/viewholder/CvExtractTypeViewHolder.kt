/*
 * Shows a CV preview image fetched from ChatBotApi and scaled to the image view's width, with a
 * status message, a progress bar and a retry button around it. Every bindItem and every retry tap
 * start a fetch, but only when the holder's context is EditProfileActivity or HomeActivity. The
 * response lands in showCvImage, which either hands a decoded bitmap to displayBitmap or shows the
 * placeholder, the status text and the retry button. Scaling is posted to the image view's queue
 * so it reads laid-out sizes, and it then resizes both the image view and its container.
 */
package com.valvarex.hunted.profileEdit.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.chatbot.managers.ChatBotApi
import com.valvarex.hunted.databinding.EditCvExtractLayoutBinding
import com.valvarex.hunted.home.HomeActivity
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.profileEdit.EditProfileActivity
import com.valvarex.hunted.profileEdit.interfaces.ProfileEditionListener
import com.valvarex.hunted.profileEdit.model.ContentModel
import okhttp3.ResponseBody

class CvExtractTypeViewHolder(
    private val binding: EditCvExtractLayoutBinding,
    context: Context,
    private val listener: ProfileEditionListener?
) : BaseRecyclerAdapter.BaseViewHolder<ContentModel>(context, binding.root) {
    private var content: ContentModel? = null

    init {
        // Retry uses the constructor context, so it fetches under the same activity check as a
        // bind.
        binding.retryButton.setOnClickListener(View.OnClickListener { view: View? ->
            openCvPicker(context)
        })
        binding.messageText.text = context.getString(
            R.string.B1,
            ConfigurationManager.configuration.appName
        )
    }

    /**
     * Any other context type starts no fetch, leaving the progress and status views as they were.
     */
    private fun openCvPicker(context: Context?) {

        if (context is EditProfileActivity) {
            ChatBotApi.fetchCvPreview({ response: ResponseWrapper<out ResponseBody> ->
                this.showCvImage(
                    response
                )
            })
        } else if (context is HomeActivity) {
            ChatBotApi.fetchCvPreview({ response: ResponseWrapper<out ResponseBody> ->
                this.showCvImage(
                    response
                )
            })
        }
    }

    private fun showCvImage(response: ResponseWrapper<out ResponseBody>) {
        // The status text is reset on every response, success or not; a successful decode then
        // hides it.
        binding.statusText.text = context.getString(
            R.string.X,
            ConfigurationManager.configuration.appName
        )
        if (response is ResponseWrapper.Success) {
            // use closes the response body once the stream has been decoded, even if decoding
            // throws.
            val bitmap = (response.data as ResponseBody).use { body ->
                BitmapFactory.decodeStream(body.byteStream())
            }
            if (bitmap != null) {
                binding.statusText.visibility = View.GONE
                displayBitmap(bitmap)
            } else {
                // A failed response and an undecodable body are handled alike: placeholder image,
                // status shown, retry shown.
                binding.statusText.visibility = View.VISIBLE
                binding.retryButton.visibility = View.VISIBLE
                binding.photoView.setImageResource(R.drawable.g)
            }
        } else {
            binding.statusText.visibility = View.VISIBLE
            binding.retryButton.visibility = View.VISIBLE
            binding.photoView.setImageResource(R.drawable.g)
        }
        // The progress bar is hidden on every path here, including when scaling is still pending.
        binding.progressBar.visibility = View.GONE
    }

    // Defers scaling until the image view has been laid out
    private fun displayBitmap(bitmap: Bitmap) {
        // A laid-out view goes through one post; a zero-size view gets an extra post first, so
        // scaling runs on a later pass of the main queue, when the sizes may be set.
        val ready: Boolean =
            (binding.photoView.getHeight() > 0 && binding.photoView.getWidth() > 0)
        if (ready) {
            postScaledImage(bitmap)
        } else {
            binding.photoView.post(Runnable { this.postScaledImage(bitmap) })
        }
    }

    private fun postScaledImage(bitmap: Bitmap) {
        binding.photoView.post(Runnable { scaleImageToView(binding, bitmap) })
    }

    /**
     * Each bind starts a new fetch, so a recycled row requests the preview again even if it showed
     * one before.
     */
    override fun bindItem(
        item: ContentModel,
        position: Int
    ) {
        content = item
        openCvPicker(context)
    }

    companion object {
        // Scales the bitmap to the view width and grows the container by the height difference
        private fun scaleImageToView(
            binding: EditCvExtractLayoutBinding,
            bitmap: Bitmap
        ) {
            // Worked example: the container is 600 px and the image view 400 px, so the delta is
            // 200. A view width of 1000 and a 500 x 300 bitmap give a ratio of 2.0 and a height of
            // 600, so the image view becomes 600 and the container 800.
            val layoutDelta: Int =
                binding.contentLayout.getHeight() - binding.photoView.getHeight()
            val widthRatio: Float =
                binding.photoView.getWidth() * 1.0f / bitmap.getWidth()
            val scaledHeight: Int = (bitmap.getHeight() * widthRatio).toInt()
            val scaledBitmap: Bitmap = Bitmap.createScaledBitmap(
                bitmap,
                binding.photoView.getWidth(),
                scaledHeight,
                false
            )

            binding.photoView.setImageBitmap(scaledBitmap)
            // The container keeps its non-image space by adding the old height difference to the
            // new image height.
            binding.photoView.getLayoutParams().height = scaledHeight
            binding.photoView.setLayoutParams(binding.photoView.getLayoutParams())
            binding.contentLayout.getLayoutParams().height = layoutDelta + scaledHeight
            binding.contentLayout.setLayoutParams(binding.contentLayout.getLayoutParams())
            binding.contentLayout.setMinimumHeight(scaledHeight)
            // createScaledBitmap returns the source itself when no scaling is needed
            if (scaledBitmap !== bitmap) {
                bitmap.recycle()
            }
            binding.progressBar.setVisibility(View.GONE)
        }
    }
}
