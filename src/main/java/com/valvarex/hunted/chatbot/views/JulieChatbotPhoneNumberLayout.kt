/*
 * A phone-number entry row for the chatbot that shows a country code with its flag, opens a
 * country picker bottom sheet and reports whether the typed number is valid. After inflation it
 * binds its views, builds the country list from the current selection label and shows the first
 * country. Picking a country in the sheet, or calling setSelectedCountryCode, updates the code
 * text, the flag and selectedCountry together. After addTextChangedCallback is called, each text
 * change re-checks validity, toggles the clear icon and the border, and passes the result to the
 * caller.
 */
package com.valvarex.hunted.chatbot.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.valvarex.hunted.R
import com.valvarex.hunted.adapter.ProfileBottomSheetAdapter
import com.valvarex.hunted.chatbot.helpers.JulieChatDialogHelper
import com.valvarex.hunted.chatbot.models.BottomSheetModelView
import com.valvarex.hunted.databinding.JulieChatbotPhoneLayoutBinding
import com.valvarex.hunted.domain.ProfileBottomSheetModelView
import com.valvarex.hunted.onboarding.get_number.GetPhoneNumberHelper
import com.valvarex.hunted.ui.ImageRequestBuilder
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.CustomTextWatcher
import com.valvarex.hunted.util.FontType
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.ValidationUtils

class JulieChatbotPhoneNumberLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private lateinit var binding: JulieChatbotPhoneLayoutBinding
    private lateinit var countryList: List<ProfileBottomSheetModelView>
    /**
     * Display name of the picked country; empty until a country is chosen, and getSelectedCountry
     * then falls back to the default label.
     */
    private var selectedCountry = ""
    private val validBackground =
        ContextCompat.getDrawable(AndroidHelper.appContext, R.drawable.bg_phone_input_valid)
    private val invalidBackground =
        ContextCompat.getDrawable(AndroidHelper.appContext, R.drawable.bg_phone_input_invalid)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding must come first, because every later step and every public method reads binding.
        binding = JulieChatbotPhoneLayoutBinding.bind(this)
        applyTypeface()

        // countryList must be filled before showDefaultCountry, which reads index 0 and so needs
        // at least one entry.
        countryList = GetPhoneNumberHelper.buildCountryOptions(getSelectedCountry())
        showDefaultCountry()

        binding.phoneNumberLayout.setOnClickListener { openCountryPicker(this, it) }

        // Posted so the input has been laid out; before layout, right and left are both 0 and the
        // width check in shrinkHintToFit would be meaningless.
        binding.phoneInput.post { shrinkHintToFit(this) }
    }

    private fun showDefaultCountry() {
        binding.consentCheckbox.text = countryList[0].code
        setImageUrl(countryList[0].url)
    }

    private fun openCountryPicker(view: JulieChatbotPhoneNumberLayout, anchor: View) {
        // The hosting context must be an AppCompatActivity, or this cast throws.
        JulieChatDialogHelper.openBottomSheetView(context as AppCompatActivity, getBottomSheetModelView())
    }

    var mItemSelectionListener: ProfileBottomSheetAdapter.OnItemSelected = object: ProfileBottomSheetAdapter.OnItemSelected {
        override fun onItemsSelected(items: Any) {
            // The sheet passes the whole list, and the chosen country is the first entry flagged
            // isSelected; if none is flagged, nothing changes.
            val item = findSelectedItem(items as List<ProfileBottomSheetModelView>) ?: return

            binding.consentCheckbox.text = item.code
            setImageUrl(item.url)
            // Kept so that reopening the picker shows this country as its title.
            selectedCountry =  GetPhoneNumberHelper.formatDisplayName(item.name!!, item.code!!)
        }
    }

    // Shrinks the input and code text in half-dp steps until the hint fits the input width,
    // at most ten times and not below 12.
    private fun shrinkHintToFit(view: JulieChatbotPhoneNumberLayout) {
        // Measured each pass with the paint, which follows the text size set in the previous pass.
        val availableWidth = view.binding.phoneInput.right - view.binding.phoneInput.left
        var currentHint = view.binding.phoneInput.hint?.toString() ?: ""
        var currentSize = 16f
        var iterations = 0

        do {
            val bounds = Rect()
            view.binding.phoneInput.paint.getTextBounds(
                currentHint,
                0,
                currentHint.length,
                bounds
            )
            val measuredWidth = bounds.right - bounds.left
            val needsShrink = measuredWidth > availableWidth

            if (needsShrink) {
                currentSize -= 0.5f
                view.binding.phoneInput.textSize = currentSize
                view.binding.consentCheckbox.textSize = currentSize
            }

            iterations++
        } while (needsShrink && currentSize > 12f && iterations <= 10)
    }

    fun setImageUrl(flagUrl: String?) {
        ImageRequestBuilder()
            .setUrl(flagUrl)
            .setPlaceholderResId(R.drawable.ic_flag_placeholder)
            .setContext(context)
            .into(binding.flagIcon)
    }

    private fun applyTypeface() {
        binding.consentCheckbox.typeface = AppFontHelper.getTypeface(FontType.bold)
    }

    /**
     * The code is expected without the plus sign: "44" is compared as "+44". The first match wins,
     * and if nothing matches the row is left unchanged.
     */
    fun setSelectedCountryCode(code: String?) {
        val filteredCountries = countryList.filter { countryModel ->
            countryModel.code == "+$code"
        }

        filteredCountries.firstOrNull()?.let { countryModel ->
            binding.consentCheckbox.text = countryModel.code
            setImageUrl(countryModel.url)
            selectedCountry = GetPhoneNumberHelper.formatDisplayName(countryModel.name!!, countryModel.code!!)
        }
    }

    /**
     * Both values are read live from the views, so enteredCountryCode is whatever code text is
     * currently shown.
     */
    val enteredPhoneNumber: String get() = binding.phoneInput.text.toString()
    val enteredCountryCode: String get() = binding.consentCheckbox.text.toString()

    private fun updateValidationState(validCallback: (Boolean) -> Unit) {
        val phone = enteredPhoneNumber
        // The empty check runs first, so an empty field counts as invalid without calling the
        // validator.
        val isValid = phone.isNotEmpty() && ValidationUtils.isValidPhoneNumber(phone)

        if (isValid) {
            // The caller is told before the clear icon and border change; the icon is shown only
            // while the number is valid.
            validCallback.invoke(true)
            binding.clearIcon.visibility = VISIBLE
            binding.inputContainer.background = validBackground
        } else {
            validCallback.invoke(false)
            binding.clearIcon.visibility = GONE
            binding.inputContainer.background = invalidBackground
        }
    }

    fun addTextChangedCallback(onTextChanged: (Boolean) -> Unit) {
        // Each call adds another watcher, so calling this twice makes every keystroke run
        // validation and both callbacks.
        binding.phoneInput.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                updateValidationState(onTextChanged)
            }
        })
    }

    private fun getBottomSheetModelView(): BottomSheetModelView {
        return BottomSheetModelView().apply {
            // Used both as the sheet title and as the input to buildCountryOptions when the view
            // is inflated.
            title = getSelectedCountry()
            listener = mItemSelectionListener
            items = countryList
        }
    }

    private fun getSelectedCountry() =
        if (selectedCountry.isEmpty()) GetPhoneNumberHelper.defaultCountryLabel() else selectedCountry

    fun findSelectedItem(list: List<ProfileBottomSheetModelView>): ProfileBottomSheetModelView? {
        return list.firstOrNull { it.isSelected }
    }
}
