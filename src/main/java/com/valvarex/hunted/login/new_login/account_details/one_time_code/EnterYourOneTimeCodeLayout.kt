/*
 * Builds the one-time code view: code input, submit button, a resend link and a one-minute
 * countdown. The countdown starts at inflation and hides the resend link until it finishes. The
 * resendEnabled flag records that finish and gates both the link and the detach handling.
 * Submitting disables the button until showError enables it again. Typing in the input clears any
 * visible error.
 */
package com.valvarex.hunted.login.new_login.account_details.one_time_code

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

import androidx.core.content.res.ResourcesCompat

import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.AccountDetailOneTimePasswordLayoutBinding
import com.valvarex.hunted.util.BasicExtension
import com.valvarex.hunted.util.ViewUtils

class EnterYourOneTimeCodeLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private lateinit var binding: AccountDetailOneTimePasswordLayoutBinding

    /**
     * Created once in startCountdown. The resend link and reattachment reuse it, and start() runs
     * it again from the full minute.
     */
    private var timer : CountDownTimer? = null

    /**
     * Set only in onFinish and cleared on the next tick, so it stays true just between the end of
     * a countdown and a restart.
     */
    private var resendEnabled = false

    /**
     * Records that detaching cut a running countdown short, so reattaching knows to start it
     * again.
     */
    private var countdownCancelled = false

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The view binds to itself as the layout root. This must happen before the setup calls
        // below, which all use binding.
        binding = AccountDetailOneTimePasswordLayoutBinding.bind(this)

        binding.toolbar.apply {
            titleLayout.setTitle(context.getString(R.string.H0))
        }

        setupTextWatcher()

        startCountdown()

    }

    fun setBackClickListener(onBackViewClick : () -> Unit) {
        binding.toolbar.button.setOnClickListener {
            onBackViewClick()
        }
    }

    fun setNextClickListener(onNextButtonClick : (String) -> Unit){
        binding.resendButton.setOnClickListener {
            // The button is disabled on every tap and only showError enables it again. "12345"
            // shows the error and the button comes back at once; "123456" goes to the callback,
            // and the button stays disabled unless the caller reports an error.
            binding.resendButton.isEnabled = false
            val oneTimeCode = binding.codeInput.text.toString()
            if (oneTimeCode.length == 6) {
                onNextButtonClick(oneTimeCode)
                return@setOnClickListener
            }
            showError(
                context.getString(R.string.W1)
            )
        }
    }

    fun setResendLinkListener(onLinkClick: () -> Unit) {
        binding.helpText.apply {
            visibility = VISIBLE
            val spannedText = SpannableString(text)

            val clickColor =
                ResourcesCompat.getColor(resources, R.color.a, context.theme)

            val spannedTextString = spannedText.toString()

            // The whole help text string is passed as the span text.
            with(BasicExtension) { spannedText.createClickableSpan(clickColor, spannedTextString) {
                // Taps during the countdown are ignored. Restarting the timer first makes its
                // first tick hide the link again.
                if (!resendEnabled)
                    return@createClickableSpan
                timer?.start()
                onLinkClick()
            } }
            binding.helpText.text = spannedText

            // Without LinkMovementMethod, taps on the clickable span are not dispatched.
            movementMethod = LinkMovementMethod.getInstance()
            
        }
    }

    fun showError(message : String?) {
        binding.errorText.apply {
            text = message
            visibility = VISIBLE
        }
        binding.resendButton.isEnabled = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (countdownCancelled) {
            countdownCancelled = false
            // The countdown restarts from the full minute, not from where it was cancelled.
            timer?.start()
        }
    }

    override fun onDetachedFromWindow() {
        // After onFinish, resendEnabled is true, so a finished countdown is neither cancelled nor
        // restarted.
        if (!resendEnabled && timer != null) {
            timer?.cancel()
            countdownCancelled = true
        }
        super.onDetachedFromWindow()
    }

    // One minute countdown, ticking every second, before a new code can be requested
    private fun startCountdown() {
        timer = object : CountDownTimer(
            60000L, 1000L
        ) {
            override fun onTick(millisUntilFinished: Long) {
                resendEnabled = false
                // Whole seconds left, wrapped at 60. For example, 45000 ms gives 45 and shows "00
                // : 45", while 5000 ms gives 5 and gets the zero-padded prefix "00 : 05".
                val timeElapsed = millisUntilFinished / 1000 % 60
                val leadingZero = if (timeElapsed < 10L) {
                    "00 : 0"
                } else {
                    "00 : "
                }
                val formattedTime = leadingZero + timeElapsed
                binding.timerText.apply {
                    visibility = VISIBLE
                    text = context.getString(R.string.G2, formattedTime)
                }
                binding.helpText.visibility = View.GONE
            }

            override fun onFinish() {
                binding.timerText.visibility = View.GONE
                binding.helpText.visibility = View.VISIBLE
                resendEnabled = true
            }
        }.start()
    }

    private fun setupTextWatcher() {
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit to the code hides the error text, whatever the new content.
                binding.errorText.visibility = View.GONE
            }

        })
    }

    fun setDisplayedEmail(data : String) {
        // The email is formatted into the string resource and the result is rendered as HTML.
        binding.titleText.text = ViewUtils.parseHtml(context.getString(R.string.G0,data))
    }

}
