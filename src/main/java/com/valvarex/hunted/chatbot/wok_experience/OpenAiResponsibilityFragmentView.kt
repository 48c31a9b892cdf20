/*
 * Shows the responsibilities passed to setResponsibilityText in an edit field, one per line. The
 * user can unlock and edit that text, and on submit the view splits it back into a list for the
 * listener. onFinishInflate binds the layout and wires the buttons, and submit stays disabled
 * until setResponsibilityText fills the field. setOpenAiFragmentListener must be called before any
 * close or submit tap, because listener is lateinit. setModelData only fills the subtitle from the
 * view model's micro role.
 */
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
    lateinit var listener: OpenAiFragmentListener

    private fun onCloseClick(view: View?) {
        listener.onCloseRequested()
    }

    /**
     * Every tap enables the field, but the highlighted background, focus and keyboard apply only
     * when the field already holds text.
     */
    private fun onFocusInputClick(view: View?) {
        binding.bulletEditView.isEnabled = true
        if (binding.bulletEditView.text?.isNotEmpty() == true) {
            binding.messageLayout.background = ContextCompat.getDrawable(AndroidHelper.appContext, R.drawable.responsibilities_footer_bg)
            binding.bulletEditView.requestFocus()
            Utils.showKeyboardForView(binding.bulletEditView, AndroidHelper.appContext)
        }
    }

    private fun onSubmitClick(view: View?) {
        // Without a connection nothing is parsed and a toast is shown instead.
        if (Utils.isNetworkConnected()) {
            val input: String = binding.bulletEditView.text.toString()
            // Backslashes are removed before the blank check, so input made only of backslashes
            // and whitespace counts as empty and the listener is not called.
            if (TextUtils.isEmpty(input.replace("\\", "").trim())) {
                Utils.showToast(AndroidHelper.appContext, Utils.getStringResource(R.string.j2))
                return
            }
            val responsibilities = ArrayList<String>()
            // "a\\b\n\n c " gives ["ab", "c"]. A whitespace-only line is skipped like an empty
            // one.
            for (responsibility in input.split("\n")) {
                val responsibilityText = responsibility.replace("\\", "").trim()
                if (!TextUtils.isEmpty(responsibilityText)) {
                    responsibilities.add(responsibilityText.trim())
                }
            }
            listener.onResponsibilitiesSubmitted(responsibilities)
        } else {
            Utils.showToast(AndroidHelper.appContext, Utils.getStringResource(R.string.K1))
        }

    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = OpenAiResponsibilityFragmentBinding.bind(this)
        binding.submitButton.isEnabled = false
        binding.actionButton.setOnClickListener(::onCloseClick)
        binding.messageTextView.setOnClickListener(::onFocusInputClick)
        binding.submitButton.setOnClickListener(::onSubmitClick)
    }

    fun setModelData(workResponsibilityViewModel: WorkResponsibilityViewModel) {
        binding.subtitleTextView.text = AndroidHelper.appContext.getString(R.string.p4, workResponsibilityViewModel.microRole.value)
    }

    fun setOpenAiFragmentListener(listener: OpenAiFragmentListener) {
        this.listener = listener
    }

    /**
     * Joins the entries with a newline between each pair and none at the end, so ["a", "b"]
     * becomes "a\nb", and an empty list leaves the field empty. This is the same separator that
     * onSubmitClick splits on.
     */
    fun setResponsibilityText(responsibility: ArrayList<String>) {
        binding.submitButton.isEnabled = true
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
        binding.progressLayout.visibility = View.GONE
        binding.messageLayout.visibility = View.VISIBLE
        binding.bulletEditView.setText(builder)
        // The field stays disabled after it is filled, and tapping messageTextView enables it for
        // editing.
        binding.bulletEditView.isEnabled = false
    }

}
