/*
 * Custom layout for entering a six-digit one-time code, with a submit button, an error line and a
 * resend link gated by a countdown. onFinishInflate binds the views, attaches a watcher that hides
 * the error while typing, and starts a 60-second timer. While the timer ticks, a timer label
 * replaces the resend link; onFinish shows the link and sets canResend. The owner registers the
 * click callbacks later through setOnNextButtonClick and setOnLinkClick, which need the binding
 * and so must be called after inflation.
 */
package com.valvarex.hunted.chatbot.no_login_flow.one_time_code

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.JulieGuestOneTimeLoginCodeLayoutBinding
import com.valvarex.hunted.util.BasicExtension.createClickableSpan
import com.valvarex.hunted.util.ViewUtils

class JulieOneTimeCodeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in onFinishInflate; any method that reads it before then throws.
     */
    private lateinit var binding: JulieGuestOneTimeLoginCodeLayoutBinding

    private var resendTimer: CountDownTimer? = null
    /**
     * False until the first countdown finishes; each tick sets it back to false.
     */
    private var canResend = false

    fun setOnNextButtonClick(onNextButtonClick: (String) -> Unit) {
        binding.submitButton.setOnClickListener {
            handleNextClick(onNextButtonClick, it)
        }
    }

    private fun handleNextClick(
        onNextButtonClick: (String) -> Unit,
        it: View,
    ) {
        isEnabled = false
        val code = binding.codeEditText.text.toString()
        // Only the raw length is checked: "12345" shows the invalid-code message, while "123456"
        // goes to the callback.
        if (code.length == 6) {
            onNextButtonClick(code)
        } else {
            showError(context.getString(R.string.invalid_one_time_code))
        }
    }

    fun setOnLinkClick(onLinkClick: () -> Unit) {
        binding.footerText.apply {
            visibility = VISIBLE
            val spannable = SpannableString(text)
            val color = ResourcesCompat.getColor(resources, R.color.link_color, context.theme)
            spannable.createClickableSpan(
                color, spannable.toString()
            ) {
                // Taps during the countdown are ignored. A tap after it ends restarts the same
                // 60-second timer, whose ticks hide the link again, and then notifies the owner.
                if (canResend) {
                    resendTimer?.start()
                    onLinkClick()
                }
            }
            binding.footerText.text = spannable
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun showError(errorMessage: String?) {
        binding.resendText.text = errorMessage
        // Null, empty and whitespace-only messages all hide the error line.
        binding.resendText.visibility =
            if (errorMessage.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = JulieGuestOneTimeLoginCodeLayoutBinding.bind(this)
        observeOtpTextChanges()
        startResendTimer()
    }

    private fun startResendTimer() {
        resendTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                canResend = false
                // Example: 9,500 ms left gives 9 seconds, shown as "00 : 09"; 42,000 ms gives "00
                // : 42".
                val seconds = millisUntilFinished / 1000 % 60
                val formattedTime =
                    if (seconds < 10) "00 : 0$seconds" else "00 : $seconds"
                binding.timerText.apply {
                    visibility = VISIBLE
                    text = context.getString(R.string.resend_code_timer, formattedTime)
                }
                binding.footerText.visibility = GONE
            }

            override fun onFinish() {
                binding.timerText.visibility = GONE
                binding.footerText.visibility = VISIBLE
                canResend = true
            }
        }.also {
            it.start()
        }

    }

    private fun observeOtpTextChanges() {
        binding.codeEditText.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Typing again hides the error message.
                binding.resendText.visibility = View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    fun setDescription(data: String) {
        // The passed text is inserted into the description string resource, and the result is
        // rendered as HTML.
        binding.subtitleText.text = ViewUtils.parseHtml(context.getString(R.string.one_time_code_description, data))
    }

}
