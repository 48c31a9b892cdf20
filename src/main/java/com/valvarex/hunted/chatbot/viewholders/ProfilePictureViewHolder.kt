/*
 * Binds a ProfilePictureViewModel to a photo-upload chat row. Tapping the name text or the upload
 * button sends the bound model to the listener; before the first bind that model is null. The
 * photo card's width is set once, at construction, to two thirds of the screen width. bindItem
 * shows the card only when the model has a picture URI.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.view.View
import com.base.components.adapters.BaseRecyclerAdapter
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.ProfilePictureViewModel
import com.valvarex.hunted.databinding.JulieChatbotProfilePictureLayoutBinding
import com.valvarex.hunted.ui.ImageRequestBuilder

class ProfilePictureViewHolder(
    private val binding: JulieChatbotProfilePictureLayoutBinding,
    context : Context,
    private val listener: ProfileAssessmentListener
) : BaseRecyclerAdapter.BaseViewHolder<AdapterItemInterface<*>>(context, binding.root) {


    private var model: ProfilePictureViewModel? = null

    init {
        binding.nameText.setOnClickListener{
            listener.onComponentUpdated(model)
        }

        binding.uploadButton.setOnClickListener{
            listener.onComponentUpdated(model)
        }
        // Calculate 2/3 of screen width for photo
        val screenWidth = context.resources.displayMetrics.widthPixels
        // Multiplying before dividing keeps integer precision: 1080 px gives 1080 * 2 / 3 = 720
        // px.
        val photoWidth = (screenWidth * 2 / 3)
        val params = binding.photoCard.layoutParams
        params.width = photoWidth
        binding.photoCard.layoutParams = params
    }
    // Bind the item to the view.
    override fun bindItem(`item`: AdapterItemInterface<*>?, position: Int) {
        model = item as ProfilePictureViewModel
        // Stores the adapter position on the model so listener callbacks can tell which row sent
        // them.
        model!!.position = position
        updateVisibility()
        // Bind the image to show photo preview
        if (model!!.pictureUri != null) {
            binding.photoCard.visibility = View.VISIBLE
            ImageRequestBuilder()
                .setUrl(model!!.pictureUri.toString())
                .setPlaceholderResId(R.drawable.ic_profile_placeholder)
                .setContext(context)
                .into(binding.photoImage)
        } else {
            // With no URI the whole card is hidden rather than showing the placeholder.
            binding.photoCard.visibility = View.GONE
        }
    }

    private fun updateVisibility() {
        // Upload button visibility is taken directly from the model on every bind.
        binding.uploadButton.visibility = model!!.pictureVisibility
    }
}
