/*
 * Drives a chat form that collects name, surname, location and phone into a
 * PersonalInformationGroupViewModel and decides when its Next button is usable. bindItem copies
 * the model's answers into the views and stores the model in the location, phone, error-link and
 * button tags. The listeners registered in init read the model back from those tags, so they
 * depend on a prior bind. Each name, surname, place or phone change ends in updateNextButton,
 * which recomputes the button from the current view contents. Next and the phone confirm link
 * write the inputs into the model and then report the model as dismissed to the listener.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.base.components.interfaces.AdapterItemInterface
import com.google.android.material.textfield.TextInputLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.chatbot.listeners.ChatEditViewListener
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.PersonalInformationGroupViewModel
import com.valvarex.hunted.databinding.JulieContactInfoNewLayoutBinding
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.ValidationUtils

/**
 * viewHolder responsible to show contact information.
 */
class JulieContactInfoNewViewHolder(
    val binding: JulieContactInfoNewLayoutBinding, context: Context?,
    private val listener: ProfileAssessmentListener
) :
    BaseProfileAccessViewHolder(context, binding.root, listener) {


    /**
     * Rebuilt on every bind by initInputLayouts; being lateinit, reading it before the first
     * bindItem throws.
     */
    private lateinit var inputLayouts: MutableList<TextInputLayout>

    /**
     * Holds the last value reported by the phone view's callback; updateNextButton requires it to
     * be true whenever the phone view is visible.
     */
    private var isPhoneFocused: Boolean = false

    init {
        binding.firstInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The edit text's tag must be a ChatEditViewListener whose componentModel is a
                // PersonalInformationGroupViewModel; any other tag makes these casts throw.
                updateNextButton((binding.firstInputEditText.tag as ChatEditViewListener).componentModel as PersonalInformationGroupViewModel)
            }
        })



        binding.secondInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateNextButton(
                    (binding.secondInputEditText.tag as ChatEditViewListener).componentModel as PersonalInformationGroupViewModel
                )

            }
        })

        // The hint comes from the configured region. A picked place goes to the listener together
        // with whether the component is already answered, and the callback stores the returned
        // value as the address answer before the button is re-evaluated.
        binding.locationBinding.locationInput.let { address ->

            address.hint = ConfigurationManager.configuration.region

            address.setLocationSelectionListener(context) { place ->

                val model = binding.locationBinding.locationInput.tag as PersonalInformationGroupViewModel
                listener.handlePlaceResponse(
                    model,
                    place,
                    model.component?.isAnswered ?: false
                ) { model.addressComponent?.answer = it as String? }
                updateNextButton(model)
            }
        }

        binding.phoneBinding.let { phoneViewBinding ->

            phoneViewBinding.root.setPadding(
                phoneViewBinding.root.paddingLeft,
                Utils.dpToPxInt(8), phoneViewBinding.root.paddingRight, 0
            )

            // The error text doubles as a confirm link that saves the phone and dismisses the
            // component.
            phoneViewBinding.errorText.setOnClickListener { view -> onPhoneConfirmClicked(view) }

            phoneViewBinding.phoneInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(editable: Editable?) {

                    val model = phoneViewBinding.phoneInput.tag as PersonalInformationGroupViewModel
                    // Once the component is complete, an edit that differs from the saved number
                    // shows the b4 message. That message is dimmed to 0.2 alpha and disabled until
                    // the number passes ValidationUtils, and the clear icon is hidden. Typing the
                    // saved number back hides the message and restores the clear icon.
                    if (model.component!!.isAnswerComplete) {
                        if (model.phoneNumberComponent?.answerText != editable.toString()) {
                            phoneViewBinding.errorText.text = context?.getString(R.string.b4)
                            phoneViewBinding.errorText.visibility = View.VISIBLE
                            if (!ValidationUtils.isValidPhoneNumber(phoneViewBinding.phoneInput.text.toString())) {
                                phoneViewBinding.errorText.alpha = 0.2F
                                phoneViewBinding.errorText.isEnabled = false

                            } else {
                                phoneViewBinding.errorText.alpha = 1F
                                phoneViewBinding.errorText.isEnabled = true
                            }
                            phoneViewBinding.clearIcon.visibility = View.GONE
                        } else {
                            phoneViewBinding.errorText.visibility = View.GONE
                            phoneViewBinding.clearIcon.visibility = View.VISIBLE
                        }
                    }
                    // While the component is incomplete, every edit is copied straight into the
                    // phone and country-code answers.
                    if (!model.component!!.isAnswerComplete) {
                        phoneViewBinding.root.let { phoneInputView ->

                            model.phoneNumberComponent?.answer = phoneInputView.enteredPhoneNumber
                            model.countryCodeComponent?.answer = phoneInputView.enteredCountryCode
                        }
                    }
                    updateNextButton(model)
                }
            })



            // Only records the reported flag; the button is not re-evaluated here.
            phoneViewBinding.root.addTextChangedCallback { phoneOpen ->
                isPhoneFocused = phoneOpen
            }

        }

        binding.button.run {
            setOnClickListener { onNextClicked(it) }
        }
        applySemiBoldTypeface()

        binding.firstInputLayout.tag = "NAME"

        binding.secondInputLayout.tag = "SURNAME"

        attachChangeListener(binding.firstInputLayout)
        attachChangeListener(binding.secondInputLayout)


    }

    private fun onNextClicked(view: View) {
        val model = binding.button.tag as PersonalInformationGroupViewModel
        // Saving first lets the listener see the latest typed values when the model is dismissed.
        saveInputs(model)
        listener.onComponentDismissed(model)

    }

    /**
     * Only the name and surname layouts are collected.
     */
    private fun initInputLayouts(model: PersonalInformationGroupViewModel) =
        binding.run {
            inputLayouts = mutableListOf(firstInputLayout, secondInputLayout)
        }

    /**
     * The view's tag is the model that bindItem places on errorText.
     */
    private fun onPhoneConfirmClicked(view: View) =
        (view.tag as PersonalInformationGroupViewModel).run {
            phoneNumberComponent?.answer = binding.phoneBinding.root.enteredPhoneNumber
            countryCodeComponent?.answer = binding.phoneBinding.root.enteredCountryCode
            listener.onComponentDismissed(this)
        }

    /**
     * Worked example: name "Ann", surname "Lee", phone view hidden and address component not
     * visible gives an enabled button. Making the address visible with no selected place gives a
     * disabled button.
     */
    private fun updateNextButton(model: PersonalInformationGroupViewModel) {

        val addressModel = model.getComponent("ADDRESS")
        val placeName = binding.locationBinding.root.lastSelectedPlace
        val enteredText = binding.locationBinding.root.text
        // The address is satisfied when a place was picked and it is shown, or when it is hidden.
        val invisible: Boolean = (placeName != null && !enteredText.isNullOrEmpty() && addressModel?.visible == true)
                || addressModel?.visible == false


        binding.run {
            button.isEnabled = firstInputEditText.text.toString().isNotEmpty() &&
                    secondInputEditText.text.toString().isNotEmpty() &&
                    (isPhoneFocused || phoneBinding.root.visibility != View.VISIBLE)
                    && invisible

            // The button disappears once the component is complete, whether it is enabled or not.
            button.visibility = if (model.component!!.isAnswerComplete) {
                View.GONE
            } else {
                View.VISIBLE
            }

        }
    }

    /**
     * Overwrites all four answers with whatever the views hold, including empty strings.
     */
    fun saveInputs(model: PersonalInformationGroupViewModel) {

        model.nameComponent?.answer = binding.firstInputEditText.text.toString()
        model.surnameComponent?.answer = binding.secondInputEditText.text.toString()

        binding.phoneBinding.root.run {
            model.phoneNumberComponent?.answer = enteredPhoneNumber
            model.countryCodeComponent?.answer = enteredCountryCode
        }
    }

    override fun bindItem(aii: AdapterItemInterface<*>?, position: Int) {

        val model = aii as PersonalInformationGroupViewModel
        model.position = position

        // Records whether the name field took focus, so that the location input is told not to
        // claim it as well.
        var isFocusDone = false

        binding.run {

            // The name layout's edit text must be non-null here, or the !! throws. A tag that is
            // not a ChatEditViewListener is skipped silently.
            model.nameComponent?.let { name ->
                (firstInputLayout.editText!!.tag as? ChatEditViewListener)?.bindModel(model, firstInputLayout)
                firstInputEditText.hint = name.placeHolder
                firstInputEditText.setText(name.answerText)
                firstInputLayout.visibility = if (name.visible == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // Focus goes to the name field only when it is shown and still empty, with the
                // cursor placed at its end.
                if (name.visible == true && (name.answerText.isNullOrEmpty())) {
                    firstInputEditText.requestFocus()
                    firstInputEditText.setSelection(firstInputEditText.length())
                    isFocusDone = true

                }
            }

            model.surnameComponent?.let { surName ->
                (secondInputLayout.editText!!.tag as? ChatEditViewListener)?.bindModel(model, secondInputLayout)
                secondInputEditText.hint = surName.placeHolder
                secondInputEditText.setText(surName.answerText)
                secondInputLayout.visibility =
                    if (surName.visible == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // The cursor is moved to the end even when the surname layout is hidden.
                secondInputEditText.setSelection(secondInputEditText.length())

            }


            initInputLayouts(model)

            locationBinding.locationInput.apply {
                tag = model
                // A null post code falls back to an empty string.
                addObserver(model.postCode ?: "", model.isSelected, !isFocusDone)

            }

            phoneBinding.run {

                root.setPadding(
                   root.paddingLeft,
                    Utils.dpToPxInt(8), root.paddingRight, Utils.dpToPxInt(0)
                )
                errorText.tag = model

                // The phone view is shown only when the phone component's visible flag is exactly
                // true; null hides it.
                root.visibility = if (model.phoneComponent?.visible == true) View.VISIBLE else View.GONE

                phoneInput.run {
                    val number = model.phoneNumberComponent
                    phoneInput.tag = model
                    hint = number?.placeHolder
                    setText(number?.answerText)
                    setSelection(phoneInput.length())

                }

                consentCheckbox.run { }

                // The country code is restored from the saved answer, which may be null.
                root.setSelectedCountryCode(model.countryCodeComponent?.answerText)

            }

            // Lets onNextClicked recover the model that is currently bound.
            button.tag = model

        }


    }

    private fun applySemiBoldTypeface() {
        // Applied once at construction rather than on each bind.
        binding.textView.typeface = AppFontHelper.getTypeface(FontType.semiBold)
    }
}
