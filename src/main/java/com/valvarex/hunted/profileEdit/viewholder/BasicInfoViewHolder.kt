/*
 * Shows the profile header row: a section title, an optional "@" user name, an action button, a
 * tappable name, and either the profile photo or a CV preview. The last bound item is kept in
 * content, and header changes from the bottom sheet are reported against it. Which image appears
 * depends on the action button's visibility after binding. The CV preview comes back
 * asynchronously from ChatBotApi and is set on the icon view through posted runnables.
 */
package com.valvarex.hunted.profileEdit.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.adapter.ProfileBottomSheetAdapter
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.chatbot.managers.ChatBotApi
import com.valvarex.hunted.chatbot.models.BottomSheetModelView
import com.valvarex.hunted.databinding.EditBasicProfileBinding
import com.valvarex.hunted.domain.ProfileBottomSheetModelView
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.profileEdit.interfaces.ProfileEditionListener
import com.valvarex.hunted.profileEdit.model.ContentModel
import com.valvarex.hunted.profileEdit.model.SubSectionModel
import com.valvarex.hunted.ui.ImageRequestBuilder
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType
import okhttp3.ResponseBody

class BasicInfoViewHolder(
    private val binding: EditBasicProfileBinding,
    context: Context?,
    val listener: ProfileEditionListener
) : BaseRecyclerAdapter.BaseViewHolder<ContentModel>(context, binding.root) {
    /**
     * Item from the most recent bindItem call, or null before the first one; onHeaderChanged
     * receives this, so a selection is reported against whichever item the row shows now.
     */
    private var content: ContentModel? = null
    private var itemSelectedListener: ProfileBottomSheetAdapter.OnItemSelected =
        object : ProfileBottomSheetAdapter.OnItemSelected {
        // Receives the bottom sheet's items; the first one flagged selected supplies the new
        // header name, and when none is selected the listener is not called.
        override fun onItemsSelected(items: Any) {
            val selectedItem =
                findSelectedItem(items as List<ProfileBottomSheetModelView>)
                    ?: return

            listener.onHeaderChanged(content, selectedItem.name)
        }
    }

    init {
        // The button label is formatted from a string resource with the configured app name; with
        // a null context the text is set to null.
        binding.actionButton.text =
            context?.getString(
                R.string.k4,
                ConfigurationManager.configuration.appName
            )
        binding.actionButton.setOnClickListener(View.OnClickListener { view ->
            listener.onDismiss()
        })
        binding.nameText.setTypeface(
            AppFontHelper.getTypeface(FontType.semiBold)
        )
        // Each tap builds a new bottom sheet model, so the options are rebuilt from the resource
        // every time rather than kept between taps.
        binding.nameText.setOnClickListener(View.OnClickListener { view ->
            this.listener.onBottomSheetSelected(
                createBottomSheetModel()
            )
        })
    }

    private fun createBottomSheetModel(): BottomSheetModelView  {
        val model = BottomSheetModelView()
        model.items = buildOptionList()
        model.listener = itemSelectedListener
        return model

    }

    private fun buildOptionList(): MutableList<ProfileBottomSheetModelView> {
        val modelList = ArrayList<ProfileBottomSheetModelView>()
        // Produces one option per entry of the string array, in resource order; an empty array
        // yields an empty list.
        val options = context.resources.getStringArray(R.array.e)
        for (option in options) {
            val index = ProfileBottomSheetModelView()
            index.name = option
            modelList.add(index)
        }
        return modelList
    }

    /**
     * Linear scan that returns the first selected entry, or null for an empty list or when nothing
     * is selected.
     */
    protected fun findSelectedItem(list: List<ProfileBottomSheetModelView>): ProfileBottomSheetModelView? {
        for (model in list) {
            if (model.isSelected) {
                return model
            }
        }
        return null
    }

    override fun bindItem(mainModel: ContentModel, position: Int) {
        content = mainModel
        // Requires content to start with a SubSectionModel; an empty list or an entry of another
        // type throws here.
        val contentModel: SubSectionModel = mainModel.content[0] as SubSectionModel
        // The action button can show only when isNotSwipeRight is set, and then takes the
        // sub-section's profileVisibility, which may itself hide it.
        if (mainModel.isNotSwipeRight) {
            binding.actionButton.setVisibility(contentModel.profileVisibility)
        } else {
            binding.actionButton.setVisibility(View.GONE)
        }
        binding.titleText.text = contentModel.sectionTitle
        binding.subtitleText.setVisibility(mainModel.userNameVisibility)
        binding.subtitleText.setText("@" + mainModel.userDisplayName)
        // The image branch follows the button state just set. For example, isNotSwipeRight false
        // forces GONE, so the profile picture loads with its placeholder; a visible button
        // switches to the icon view and starts a CV preview fetch.
        if (binding.actionButton.getVisibility() != View.VISIBLE) {
            binding.imageView.setVisibility(View.VISIBLE)
            binding.iconView.setVisibility(View.GONE)
            ImageRequestBuilder()
                .setUrl(contentModel.profilePicture)
                .setPlaceholderResId(R.drawable.profile_photo_placeholder)
                .setContext(context)
                .into(binding.imageView)
        } else {
            binding.imageView.setVisibility(View.GONE)
            binding.iconView.setVisibility(View.VISIBLE)
            ChatBotApi.fetchCvPreview({ response: ResponseWrapper<out ResponseBody> -> this.handleImageResponse(response) })
        }
    }

    private fun handleImageResponse(response: ResponseWrapper<out ResponseBody>) {
        // Non-success responses and bodies that fail to decode leave the icon view unchanged.
        if (response is ResponseWrapper.Success) {
            val bitmap = BitmapFactory.decodeStream((response.data as ResponseBody).byteStream())
            if (bitmap != null) {
                displayImage(bitmap)
            }
        }
    }

    // Defers setting the bitmap until the image view has been laid out
    private fun displayImage(bitmap: Bitmap) {
        val detailedScore: Boolean =
            (binding.iconView.getHeight() > 0 && binding.iconView.getWidth() > 0)
        if (detailedScore) {
            postImage(bitmap)
        } else {
            binding.iconView.post(Runnable { this.postImage(bitmap) })
        }
    }

    private fun postImage(bitmap: Bitmap) {
        binding.iconView.post(Runnable { binding.iconView.setImageBitmap(bitmap) })
    }
}
