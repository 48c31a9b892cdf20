/*
 * Renders the chat step that asks the user to confirm a CV, with a title, a confirm button and an
 * underlined preview link. On each bind, the button gets the current CvConfirmViewModel through
 * its tag and the link through the model field. A button click records the confirm answer and
 * reports confirmCV. A link click sets the type to previewCV. Both pass the model to
 * ProfileAssessmentListener.onAnswerSaved, and a submitted model disables both views.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import com.base.components.interfaces.AdapterItemInterface
import com.base.components.ui.BaseTextView
import com.google.android.material.button.MaterialButton
import com.valvarex.hunted.R
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.CvConfirmType
import com.valvarex.hunted.chatbot.models.CvConfirmViewModel
import com.valvarex.hunted.databinding.JulieCvConfirmLayoutBinding

class CvConfirmViewHolder(
    private val binding: JulieCvConfirmLayoutBinding,
    context: Context,
    private val listener: ProfileAssessmentListener
) : BaseProfileAccessViewHolder(context, binding.root, listener) {
    private val titleView: BaseTextView = binding.titleTextView
    private val actionButton: MaterialButton = binding.button
    private val linkView: BaseTextView = binding.subtitleTextView
    /**
     * Set by bindItem. The link's click handler reads it, so the holder must be bound before the
     * link can be clicked.
     */
    lateinit var model: CvConfirmViewModel

    init {
        linkView
            .text = context.getString(R.string.o2, ConfigurationManager.configuration.cvString)
        actionButton
            .text = context.getString(R.string.E, ConfigurationManager.configuration.cvString)
        actionButton.setOnClickListener { v -> handleConfirmClick(v) }
        linkView.setOnClickListener {
            model.type = CvConfirmType.previewCV
            listener.onAnswerSaved(
                model,
                CvConfirmType.previewCV
                    .toString()
            )
        }
    }

    /**
     * The confirm and preview answers exclude each other: the clicked view's label becomes its
     * component's answer, and the other component's answer is cleared. Either way, the type
     * becomes confirmCV.
     */
    private fun handleConfirmClick(view: View) {
        val confirmViewModel = view.tag as CvConfirmViewModel
        if (view === actionButton) {
            confirmViewModel.previewComponent?.answer = ""
            confirmViewModel.confirmComponent?.answer = (view as TextView).text.toString()
        } else {
                confirmViewModel.previewComponent
                    ?.answer =  (view as TextView).text.toString()
                confirmViewModel.confirmComponent
                    ?.answer = ""
        }
        confirmViewModel.type =  CvConfirmType.confirmCV
            listener.onAnswerSaved(confirmViewModel,  CvConfirmType.confirmCV.toString())
    }

    public override fun bindItem(item: AdapterItemInterface<*>, position: Int) {
        model = item as CvConfirmViewModel
        model.previewComponent
        model.position = position
        titleView.text = model.component?.text
        actionButton.text = model.confirmComponent
            ?.text
        linkView.text = model.previewComponent?.text
        // The underline covers the whole string, from 0 to its length. Without preview text, the
        // link keeps the null text set above.
        if (model.previewComponent?.text != null) {
            val yourTextView =
                SpannableString(model.previewComponent?.text)
            yourTextView.setSpan(
                UnderlineSpan(),
                0,
                yourTextView.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            linkView.text = yourTextView
        }
        actionButton.visibility = View.VISIBLE
        linkView.visibility = View.VISIBLE
        // Disabling both views on a submitted model stops either click handler from firing again
        // for it.
        linkView.isEnabled = !model.isSubmitted
        actionButton.isEnabled = !model.isSubmitted
        actionButton.tag = model
        // The position is stored under a separate keyed tag, so it sits beside the model held in
        // the default tag.
        actionButton.setTag(R.id.v6, position)
        linkView.tag = model
        linkView.setTag(R.id.v6, position)
    }
}
