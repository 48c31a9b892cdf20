/*
 * Binds a ProfilePhoneViewModel to a chat row where the user enters a phone number. Tapping the
 * country-code container opens a bottom sheet through the listener. The sheet's selection callback
 * writes the chosen code, name and flag URL into the model, then redraws the flag. Each keystroke
 * re-evaluates the errorText view, which acts as the submit control. Tapping it joins the shown
 * code and number into the model and reports it through onComponentUpdated. bindItem must run
 * before any tap or selection, because those paths dereference model with !!.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.R
import com.valvarex.hunted.adapter.ProfileBottomSheetAdapter
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.BottomSheetModelView
import com.valvarex.hunted.chatbot.models.ProfilePhoneViewModel
import com.valvarex.hunted.databinding.JulieChatbotPhoneLayoutBinding
import com.valvarex.hunted.ui.ImageRequestBuilder
import com.valvarex.hunted.util.CustomTextWatcher
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.ValidationUtils

/**
 * The listener is unwrapped with !!, so it must be non-null when the holder is built.
 */
class PhoneViewHolder(
    val binding: JulieChatbotPhoneLayoutBinding,
    context : Context?,
    listener : ProfileAssessmentListener?
) : BaseProfileAccessViewHolder(context, binding.root, listener!!) {


    /**
     * Assigned only in bindItem, so it stays null until the first bind.
     */
    var model: ProfilePhoneViewModel? = null
        private set

    private var countryCodeSelectedListener: ProfileBottomSheetAdapter.OnItemSelected =
        object : ProfileBottomSheetAdapter.OnItemSelected {
            override fun onItemsSelected(selected: Any) {
                // Ignores the callback when findSelectedItem finds no chosen option.
                val option = findSelectedItem(selected as List<*>) ?: return
                // Only the tag that buildBottomSheetModel passes to buildOptionList is handled;
                // other tags change nothing.
                when (option.tag) {
                    // Using "COUNTRY_CODE" as tag for select country code response
                    "COUNTRY_CODE" -> {
                        // The code also goes into consentCheckbox, whose text is later prefixed to
                        // the number on submit. The URL kept in selectedOption is what
                        // refreshCountryFlag loads.
                        model!!.setSelectedCountryCode(option.code)
                        model!!.cachedDisplayCode = option.name
                        model!!.selectedOption.value = option.url
                        binding.consentCheckbox.text = option.code
                        refreshCountryFlag()
                    }
                }
            }
        }

    override fun getItemSelectedListener(): ProfileBottomSheetAdapter.OnItemSelected {
        return countryCodeSelectedListener
    }

    init {
        binding.countryCodeContainer.setOnClickListener {
            this.listener.showBottomSheet(ChatItemType.PHONE_NUMBER, buildBottomSheetModel())
        }

        // The tag is set to the bound model in bindItem, so the tap acts on the row's current
        // model.
        binding.errorText.setOnClickListener { view ->
            val model = view.tag as ProfilePhoneViewModel
            // For example, code "+1" and input "5551234" are sent as "+15551234".
            model.onValueChanged("${binding.consentCheckbox.text}${binding.phoneInput.text}")
            this.listener.onComponentUpdated(model)
        }

        binding.phoneInput.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChanged(
                 s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                super.onTextChanged(s, start, before, count)
                refreshSendButton()
            }
        })
    }

    private fun refreshCountryFlag() {
        // No image is requested while the country code is empty.
        val countryCode = model!!.countryCode
        if (countryCode.isNotEmpty()) {
            ImageRequestBuilder()
                .setUrl(model!!.selectedOption.value)
                .setPlaceholderResId(R.drawable.ic_flag_placeholder)
                .setContext(context)
                .into(binding.flagIcon)
        }
    }

    /**
     * With empty input the submit view is hidden. With text, an invalid number shows it dimmed to
     * 0.2 alpha and disabled. A valid number shows it at full alpha, enabled only when the model
     * is selected or holds no stored number.
     */
    private fun refreshSendButton() {
        val hasText = binding.phoneInput.text.toString().isNotEmpty()
        if (hasText) {
            binding.errorText.visibility = View.VISIBLE
            binding.clearIcon.visibility = View.GONE
            if (!ValidationUtils.isValidPhoneNumber(binding.phoneInput.text.toString())) {
                binding.errorText.setTextColor( ContextCompat.getColor(context, R.color.send_button_text))
                binding.errorText.alpha = 0.2f
                binding.errorText.isEnabled = false
            } else {
                binding.errorText.alpha = 1f
                binding.errorText.setTextColor( ContextCompat.getColor(context, R.color.send_button_text))
                binding.errorText.isEnabled = model!!.isSelected || !model!!.hasPhoneNumber()
            }

        } else {
            binding.errorText.visibility = View.GONE
        }
    }

    /**
     * The items use the same "COUNTRY_CODE" tag that countryCodeSelectedListener matches on, so a
     * pick from this sheet reaches its branch.
     */
    private fun buildBottomSheetModel(): BottomSheetModelView {
        val bottomSheetModelView =  BottomSheetModelView()
        bottomSheetModelView.title = model!!.displayCountryCode
        bottomSheetModelView.listener = getItemSelectedListener()
        bottomSheetModelView.items = model!!.buildOptionList("COUNTRY_CODE", bottomSheetModelView.title)
        return bottomSheetModelView
    }

    // Bind the item to the view.
    override fun bindItem(item: AdapterItemInterface<*>?, position: Int) {
        // A different item type makes this cast throw ClassCastException.
        model = item as ProfilePhoneViewModel
        model!!.position = position
        // Activated marks a row that already holds a number and is not selected.
        binding.inputContainer.isActivated = model!!.hasPhoneNumber() && !model!!.isSelected

        refreshCountryFlag()
        binding.phoneInput.setText(model!!.phoneNumber)
        binding.errorText.text = model!!.getSubmitText(context)
        binding.phoneInput.hint = model!!.getDisplayText("PHONE_NUMBER")
        // Before a code is chosen, the model's "COUNTRY_CODE" display text is shown in its place.
        binding.consentCheckbox.text = if (model!!.countryCode.isEmpty()) {
            model!!.getDisplayText("COUNTRY_CODE")
        } else {
            model!!.countryCode
        }
        binding.errorText.tag = this.model
        // A stored number on an unselected row is shown read-only: the input, container and submit
        // view are disabled. The early return skips refreshSendButton and the delayed focus and
        // keyboard.
        if (model!!.hasPhoneNumber()) {
            if (!model!!.isSelected) {
                binding.clearIcon.visibility = model!!.phoneNumberVisibility
                binding.errorText.visibility = model!!.submitVisibility
                binding.phoneInput.clearFocus()
                binding.phoneInput.isCursorVisible = false
                binding.countryCodeContainer.isEnabled = model!!.isEditable()
                binding.phoneInput.isEnabled = false
                binding.inputContainer.isEnabled = false
                binding.errorText.isEnabled = false
                return
            }
        }
        // Editable path: the submit state is rebuilt from the text just set, and editing is
        // allowed as far as isEditable permits.
        refreshSendButton()
        binding.phoneInput.isEnabled = model!!.isEditable()
        binding.countryCodeContainer.isEnabled = model!!.isEditable()
        // Puts the cursor after the last character of the restored number.
        binding.phoneInput.setSelection(binding.phoneInput.text.toString().length)

        // Focus once on bind, so typing is immediate
        binding.phoneInput.postDelayed({
            binding.phoneInput.requestFocus()
            Utils.showKeyboardForActivity(context)
        }, 50)
    }

}
