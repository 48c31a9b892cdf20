/*
 * Custom ConstraintLayout holding the change-email form. When inflation finishes it binds its
 * child views and dims the submit button while the input is empty. It also reads the job seeker's
 * email verification status, hiding the close icon and showing a cancel title when no email
 * exists. The activity reads binding and emailStatus and attaches its click callbacks through the
 * two setters. Those setters use binding, which exists only after onFinishInflate, so calling them
 * earlier throws.
 */
package com.valvarex.hunted.onboarding.change_email

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.ChangeEmailBinding
import com.valvarex.hunted.util.JobSeekerSingleton

class ChangeEmailContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defualtStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defualtStyleAttr) {
    lateinit var binding: ChangeEmailBinding
    private val cancelText = "Cancel"
    /**
     * Set to "EMAIL_NOT_EXIST" when no job seeker is cached, otherwise to the job seeker's
     * emailVerification, which may itself be null.
     */
    var  emailStatus: String? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ChangeEmailBinding.bind(this)
        attachOtpWatcher()
        initEmailStatus()
    }

    private fun attachOtpWatcher() {
        val binding = binding
        binding.emailInput.apply {
            this.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int,
                                               count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                           count: Int) {
                    // Only the opacity changes and the button stays clickable. Typing the first
                    // character sets 1f and deleting the last one sets 0.4f, while the activity
                    // still validates each tap.
                    if (s.isNotEmpty()) {
                        binding.submitButton.alpha = 1f
                    } else {
                        binding.submitButton.alpha = 0.4f
                    }
                }

                override fun afterTextChanged(s: Editable) {

                }
            })
        }
    }

    private fun initEmailStatus() {
        val binding = binding
        val jobSeeker = JobSeekerSingleton.getJobSeeker()
        emailStatus = if (jobSeeker == null) "EMAIL_NOT_EXIST" else jobSeeker.emailVerification
        if ("EMAIL_NOT_EXIST".equals(emailStatus, true)) {
            binding.footerText.text =resources.getString(R.string.email_not_exist_footer)
            binding.closeIcon.visibility = View.GONE
            binding.titleText.text = cancelText
        }

    }

    fun setOnBackPressListener(onBackPress: ()->Unit) {
        // The back callback fires on a tap anywhere on the container view that is not consumed by
        // a child, rather than on a dedicated button.
        binding.container.setOnClickListener {
            onBackPress.invoke()
        }
    }

    fun setOnNextClickListener(onNextClicked: ()->Unit) {
        binding.submitButton.setOnClickListener {
            onNextClicked.invoke()
        }
    }
}
