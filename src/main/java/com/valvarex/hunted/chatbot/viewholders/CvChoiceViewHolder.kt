/*
 * Renders the chat step where the user chooses how to supply a CV: upload one, create one, email
 * it or photograph it. Click listeners are attached once in init. Each bindItem stores the current
 * CvChoiceViewModel in every button's tag, so the handlers read the model from the clicked view,
 * not from a field. bindItem makes the upload views visible, hides their containers for a
 * submitted profile, then renders thumbnails and the summary header. Each choice reaches
 * ProfileAssessmentListener.onInputTextChanged together with a ChoiceSelected name.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.base.components.interfaces.AdapterItemInterface
import com.base.components.ui.BaseLinearLayout
import com.base.components.ui.BaseTextView
import com.google.android.material.button.MaterialButton
import com.valvarex.hunted.R
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.ChoiceSelected
import com.valvarex.hunted.chatbot.models.CvChoiceViewModel
import com.valvarex.hunted.databinding.JulieButtonAndLinkLayoutBinding
import com.valvarex.hunted.domain.enums.ProfileState
import com.valvarex.hunted.ui.ImageRequestBuilder
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Logger

import java.io.IOException

class CvChoiceViewHolder(
    private val binding: JulieButtonAndLinkLayoutBinding,
    context: Context,
    private val listener: ProfileAssessmentListener
) : BaseProfileAccessViewHolder(context, binding.root, listener) {
    /**
     * Views are taken from the binding once and reused each time this holder is bound.
     */
    private val textIdView: BaseTextView = binding.captionText
    private val julieButton: MaterialButton = binding.firstButton
    private val linkView: BaseTextView = binding.linkText
    private val thumbnailLayout: BaseLinearLayout = binding.linkcontainer
    private val customCvButton: MaterialButton = binding.secondButton
    private val takePhotoButton: MaterialButton = binding.primaryButton

    /**
     * Button labels are fixed for the holder's lifetime, each formatted with the configured CV
     * wording, so bindItem does not reset them.
     */
    init {
        julieButton.text = context
            .getString(R.string.e4, ConfigurationManager.configuration.cvString)
        linkView.text = ConfigurationManager.configuration.emailCvText
        takePhotoButton
            .text = context
            .getString(R.string.K3, ConfigurationManager.configuration.cvString)
        customCvButton.text = context
            .getString(R.string.M, ConfigurationManager.configuration.cvString)
        julieButton
            .setOnClickListener { v -> handleChoiceClick(v) }
        linkView
            .setOnClickListener { v -> handleChoiceClick(v) }
        customCvButton
            .setOnClickListener { v -> handleChoiceClick(v) }
        // Unlike the other choices, taking a photo changes nothing on the model; only the listener
        // is told.
        takePhotoButton.setOnClickListener { view ->
            val cvChoiceViewModel = view.tag as CvChoiceViewModel
            listener.onInputTextChanged(
                cvChoiceViewModel, ChoiceSelected.TAKE_PHOTO_OF_MY_CV
                    .toString()
            )
        }
    }

    /**
     * The holder is reused, so this restores views that hideIfSubmitted or an earlier bind may
     * have set to GONE.
     */
    private fun showUploadViews() {
        binding.buttonContainer.visibility = View.VISIBLE
        binding.primaryButton.visibility = View.VISIBLE
        binding.layoutContainer.visibility = View.VISIBLE
        binding.secondButton.visibility = View.VISIBLE
    }

    /**
     * Must run after showUploadViews. For a SUBMITTED profile it hides the two containers, which
     * also hides the buttons inside them, even though showUploadViews made those buttons visible.
     * A null job seeker leaves everything shown.
     */
    private fun hideIfSubmitted() {
        val jobSeeker = JobSeekerSingleton.getJobSeeker()
        if (jobSeeker?.profileState == ProfileState.SUBMITTED) {
            binding.buttonContainer.visibility = View.GONE
            binding.layoutContainer.visibility = View.GONE
        }
    }

    /**
     * Only the upload, create and email views use this handler. The identity comparison picks the
     * matching selection on the model, and the ChoiceSelected name is sent along with the changed
     * model.
     */
    private fun handleChoiceClick(view: View) {
        val viewModel = view.tag as CvChoiceViewModel
        var clickedItem = ""
        if (view === julieButton) {
            viewModel.selectUploadCv()
            clickedItem = ChoiceSelected.UPLOAD_CV.toString()
        } else if (view === customCvButton) {
            viewModel.selectCreateMyCv()
            clickedItem = ChoiceSelected.CREATE_MY_CV.toString()
        } else if (view === linkView) {
            viewModel.selectEmailToUs()
            clickedItem = ChoiceSelected.EMAIL_IT_TO_US.toString()
        }
        listener.onInputTextChanged(viewModel, clickedItem)
    }

    /**
     * A confirmed model shows remote thumbnail URLs read-only. An unconfirmed one shows captured
     * photo Uris with remove icons, a count title and two follow-up buttons.
     */
    private fun renderThumbnails(model: CvChoiceViewModel) {
        if (model.isConfirmed) {
            val cvThumbnailUrls = model.thumbnails
            thumbnailLayout.removeAllViews()
            cvThumbnailUrls?.let {
                // The bare return leaves renderThumbnails itself. A null list skips the block and
                // leaves the container as bindItem set it.
                if (it.isEmpty()) {
                    binding.layoutContainer.visibility = View.GONE
                    return
                }
                binding.layoutContainer.visibility = View.VISIBLE
                thumbnailLayout.removeAllViews()
                for (i in it.indices) {
                    val linearLayout =
                        LayoutInflater.from(context).inflate(R.layout.v2, null)
                    val thumbnailView =
                        linearLayout.findViewById<AppCompatImageView>(R.id.k2)!!
                    val thumbnailSerialIndex =
                        linearLayout.findViewById<BaseTextView>(R.id.Xb)!!
                    val removeIcon =
                        linearLayout.findViewById<BaseTextView>(R.id.Yb)!!
                    removeIcon.visibility = model.visibility
                    // Rows are numbered from 1, so the third thumbnail shows "3".
                    thumbnailSerialIndex.text = (i + 1).toString()

                    // A null URL leaves the image empty, but its numbered row is still added.
                    if (it[i] != null) {
                        ImageRequestBuilder()
                            .setUrl(it[i] as String)
                            .setPlaceholderResId(R.drawable.profile_photo_placeholder)
                            .setContext(context)
                            .into(thumbnailView)
                    }
                    thumbnailLayout.addView(linearLayout)
                }
                // After confirmation, the count title and the follow-up buttons are hidden.
                binding.titleText.visibility = View.GONE
                binding.singleChoiceBinding.choiceContainer.visibility = View.GONE
            }

        } else {
            val cvThumbnailUrls = model.thumbnailUrls
            cvThumbnailUrls?.let {
                if (it.isEmpty()) {
                    binding.layoutContainer.visibility = View.GONE
                    // return@let exits only the lambda; nothing follows it in this branch, so the
                    // result matches the confirmed case.
                    return@let
                }
                binding.layoutContainer.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                binding.singleChoiceBinding.choiceContainer.visibility = View.VISIBLE
                thumbnailLayout.removeAllViews()
                for (i in it.indices) {
                    val linearLayout =
                        LayoutInflater.from(context).inflate(R.layout.v2, null)
                    val thumbnailView =
                        linearLayout.findViewById<AppCompatImageView>(R.id.k2)!!
                    val thumbnailSerialIndex =
                        linearLayout.findViewById<BaseTextView>(R.id.Xb)!!
                    val removeIcon =
                        linearLayout.findViewById<BaseTextView>(R.id.Yb)!!
                    removeIcon.visibility = model.visibility
                    thumbnailSerialIndex.text = (i + 1).toString()
                    // When clicked, the index is read back from the tag. The model drops that
                    // entry first, and only then is the listener given the changed model.
                    removeIcon.tag = i
                    removeIcon.setOnClickListener { v ->
                        model.removeThumbnail(
                            v.tag.toString().toInt())
                        listener.onInputTextChanged(model, ChoiceSelected.REMOVE_UPLOADED_PHOTO.toString())
                    }
                    // The bitmap is decoded from the Uri through the content resolver. If an
                    // IOException occurs, it is printed and the row is added with no picture.
                    try {
                        thumbnailView.setImageBitmap(MediaStore.Images.Media.getBitmap(context.contentResolver, it[i] as Uri?))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    thumbnailLayout.addView(linearLayout)
                }
                // The count both picks the plural form and fills its placeholder: with 3 photos,
                // the quantity is 3 and the number shown is 3.
                val pluralsCount  = context.resources.getQuantityString(R.plurals.c,
                    it.size,it.size)
                val title =
                    context.getString(
                        R.string.J3,
                        pluralsCount,
                        ConfigurationManager.configuration.cvString
                    )
                binding.titleText.text = " $title"
                binding.singleChoiceBinding.firstButton.text = context.getString(R.string.chat_take_another_photo)
                binding.singleChoiceBinding.secondButton.text = context.getString (R.string.W,ConfigurationManager.configuration.cvString)
                binding.singleChoiceBinding.firstButton.setOnClickListener {
                    listener.onInputTextChanged(model, ChoiceSelected.TAKE_AN_OTHER_PHOTO_OF_MY_CV.toString())
                }
                binding.singleChoiceBinding.secondButton.setOnClickListener {
                    listener.onInputTextChanged(model, ChoiceSelected.UPLOAD_CAPTURED_PHOTOS.toString())
                }
            }

        }
    }

    /**
     * Needs a non-null component. The debug log pairs the component's original file name with the
     * upload summary. The description shows that summary, with the visibility the model decides.
     */
    private fun bindHeader(model: CvChoiceViewModel) {
        val previewComponent = model.component!!
        Logger.logDebug(
            "Hash code for--- " + previewComponent.originalFileName + " " + model.uploadSummary
        )
        binding.descriptionText.visibility = model.getPreviewVisibility()
        binding.descriptionText.text = model.uploadSummary
    }

    public override fun bindItem(item: AdapterItemInterface<*>, position: Int) {
        val model = item as CvChoiceViewModel
        model.position = position
        showUploadViews()
        hideIfSubmitted()
        textIdView.text = model.component?.text
        // The caption hides when the component text is null or blank; this line needs component to
        // be non-null.
        textIdView.visibility =
            if (model.component!!.text.isNullOrBlank()) View.GONE else View.VISIBLE
        julieButton.visibility = View.VISIBLE
        linkView.visibility = View.VISIBLE
        // The tags are refreshed on every bind because the handlers set up in init read the model
        // from them.
        julieButton.tag = model
        linkView.tag = model
        customCvButton.tag = model
        takePhotoButton.tag = model
        // renderThumbnails runs after hideIfSubmitted. So for a confirmed model with thumbnails,
        // it makes the container visible again even on a submitted profile.
        renderThumbnails(model)
        bindHeader(model)
    }
}
