package com.valvarex.hunted.chatbot.wok_experience

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.OpenAiResponsibilityFragmentBinding
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Utils

class OpenAiResponsibilityFragmentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attributeSet, defStyle) {
    lateinit var binding: OpenAiResponsibilityFragmentBinding
    /**
     * Close or submit before setOpenAiFragmentListener throws, because the lateinit property is
     * still unset.
     */
    lateinit var listener: OpenAiFragmentListener

    private fun onCloseClick(view: View?) {
        listener.onCloseRequested()
    }

    private fun onFocusInputClick(view: View?) {
        binding.responsibilitiesInput.isEnabled = true
        // The input is only enabled, not focused, while it is empty. The keyboard opens only when
        // there is text.
        if (binding.responsibilitiesInput.text?.isNotEmpty() == true) {
            binding.footerLayout.background = ContextCompat.getDrawable(AndroidHelper.getAppContext2(), R.drawable.B)
            binding.responsibilitiesInput.requestFocus()
            Utils.showKeyboardForView(binding.responsibilitiesInput, AndroidHelper.getAppContext2())
        }
    }

    private fun onSubmitClick(view: View?) {
        // Without a network connection, a toast is shown and the listener is never called.
        if (Utils.isNetworkConnected()) {
            val input: String = binding.responsibilitiesInput.text.toString()
            if (TextUtils.isEmpty(input)) {
                Utils.showToast(AndroidHelper.getAppContext2(), Utils.getStringResource(R.string.j2))
                return
            }
            val responsibilities = ArrayList<String>()
            // "a\\b\n\n c " gives ["ab", "c"]. A whitespace-only line is not empty, so it yields
            // "".
            for (responsibility in input.split("\n")) {
                val responsibilityText = responsibility.replace("\\", "")
                if (!TextUtils.isEmpty(responsibilityText)) {
                    responsibilities.add(responsibilityText.trim())
                }
            }
            listener.onResponsibilitiesSubmitted(responsibilities)
        } else {
            Utils.showToast(AndroidHelper.getAppContext2(), Utils.getStringResource(R.string.K1))
        }

    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = OpenAiResponsibilityFragmentBinding.bind(this)
        // Submit stays disabled until setResponsibilityText fills the input.
        binding.skipButton.isEnabled = false
        binding.primaryButton.setOnClickListener(::onCloseClick)
        binding.titleText.setOnClickListener(::onFocusInputClick)
        binding.skipButton.setOnClickListener(::onSubmitClick)
    }

    fun setModelData(workResponsibilityViewModel: WorkResponsibilityViewModel) {
        binding.helpText.text = AndroidHelper.getAppContext2().getString(R.string.p4, workResponsibilityViewModel.workExperience.microRole)
    }

    fun setOpenAiFragmentListener(listener: OpenAiFragmentListener) {
        this.listener = listener
    }

    /**
     * Joins with "\n" and no trailing newline, so ["a","b"] gives "a\nb". Leaves the input
     * read-only until the title is tapped.
     */
    fun setResponsibilityText(responsibility: ArrayList<String>) {
        binding.skipButton.isEnabled = true
        val builder = StringBuilder()
        val total = responsibility.size
        for (index in 0 until total) {
            if (index == responsibility.size - 1) {
                builder.append(responsibility[index])
            } else {
                builder.append(responsibility[index])
                builder.append("\n")
            }
        }
        binding.optionsLayout.visibility = View.GONE
        binding.footerLayout.visibility = View.VISIBLE
        binding.responsibilitiesInput.setText(builder)
        binding.responsibilitiesInput.isEnabled = false
    }

}
