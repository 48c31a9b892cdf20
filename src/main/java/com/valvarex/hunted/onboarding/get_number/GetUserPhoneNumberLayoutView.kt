/*
 * Custom RelativeLayout holding the phone-number form. Once inflated, it binds its children,
 * applies the bold typeface and wires its buttons to the owning GetUserPhoneNumberActivity. The
 * entered number is checked again on submit, and a valid number is sent as an
 * UpdatePhoneNumberModel.
 */
package com.valvarex.hunted.onboarding.get_number

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.ActivityGetUserPhoneNumberBinding
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.ValidationUtils

class GetUserPhoneNumberLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ActivityGetUserPhoneNumberBinding
    private lateinit var activity: GetUserPhoneNumberActivity
    private var countryCode = ""

    private fun applyTypeface() {
        val typeFace = AppFontHelper.getTypeface(FontType.bold)
        binding.messageText.typeface = typeFace
        binding.chatbotPhoneLayout.consentCheckbox.typeface = typeFace
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child views can only be bound after inflation finishes, so the typeface and listeners
        // are set up here rather than in the constructor.
        binding = ActivityGetUserPhoneNumberBinding.bind(this)
        applyTypeface()
        // Submit is only enabled while the entered number is valid
        binding.chatbotPhoneLayout.root
            .addTextChangedCallback {
                binding.primaryButton.isEnabled = it
            }
        binding.secondaryButton.setOnClickListener {
            activity.onPhoneNumberSkipped()
        }
        binding.primaryButton.setOnClickListener {
            val phoneNumber =
                binding.chatbotPhoneLayout.root.enteredPhoneNumber
            // The number is checked again here rather than relying only on the button's enabled
            // state.
            if (ValidationUtils.isValidPhoneNumber(phoneNumber)) {
                val code = binding.chatbotPhoneLayout.root
                    .enteredCountryCode
                // The command type string, the selected country code and the number become the
                // fields of the model passed to the activity.
                activity.requestPhoneNumberUpdate(
                    UpdatePhoneNumberModel(
                        "PHONE_NUMBER_UPDATE",
                        code, phoneNumber
                    )
                )
            } else {
                Utils.showToast(activity, activity.getString(R.string.F0))
            }
        }
    }

    fun setActivity(activity: GetUserPhoneNumberActivity) {
        this.activity = activity
    }
}
