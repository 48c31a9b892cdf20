/*
 * Binds a profile view model to two name inputs tagged NAME and SURNAME, both watched by change
 * listeners. bindItem rebuilds the layout list, sets the button label, fills the fields and
 * refreshes the button's visibility and enabled state. When checkRequiredFields passes, clicking
 * the button hides it and tells the listener the component is dismissed. Both views and viewModel
 * are only set in bindItem, so a text change or click before the first bind throws.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.view.View
import android.widget.TextView
import com.base.components.interfaces.AdapterItemInterface
import com.google.android.material.textfield.TextInputLayout
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.ExtractProfileViewModel
import com.valvarex.hunted.databinding.JulieUsernameCvExtractBinding

class ExtractionUserProfileViewHolder(
    private val binding: JulieUsernameCvExtractBinding,
    context: Context?,
    listener: ProfileAssessmentListener?
) :
    BaseProfileAccessViewHolder(context, binding.root, listener!!) {
    private var viewModel: ExtractProfileViewModel? = null
    /**
     * Assigned by initViews during bindItem, which is why it is lateinit.
     */
    private lateinit var views: MutableList<TextInputLayout>

    init {
        binding.actionButton.setOnClickListener {
            onSubmitClicked(it)
        }

        binding.textLayoutA.tag = "NAME"
        binding.textLayoutB.tag = "SURNAME"
        attachChangeListener(binding.textLayoutA)
        attachChangeListener(binding.textLayoutB)

    }

    private fun initViews() {
        // A new list replaces the old one on every bind, so rebinding never adds the two layouts
        // twice.
        views = mutableListOf<TextInputLayout>().apply {
            add(binding.textLayoutA)
            add(binding.textLayoutB)
        }
    }

    private fun submitIfValid() {
        // Returns early when the required-field check fails, leaving the button visible and the
        // listener untouched.
        checkRequiredFields(views).also {
            if (!it) {
                return
            }
        }
        // INVISIBLE hides the button but keeps its layout space.
        binding.actionButton.visibility = View.INVISIBLE
        listener.onComponentDismissed(viewModel)
    }

    private fun onSubmitClicked(it: View?) {
       submitIfValid()
    }


    override fun onTextChanged() {
        binding.actionButton.apply {
            // Visibility comes from the view model and the enabled state from validateFields.
            visibility = viewModel!!.visibility
            val isValid = validateFields(views, viewModel)
            isEnabled = isValid
        }
    }

    override fun bindItem(item: AdapterItemInterface<*>?, position: Int) {
        viewModel = item as ExtractProfileViewModel
        viewModel?.let { mModel ->
            mModel.position = position
            with(binding) {
                initViews()
                (actionButton as TextView).text = viewModel!!.submitLabel
                bindFields(viewModel!!, views)
                onTextChanged()
            }
        }
    }


}
