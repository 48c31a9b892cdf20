/*
 * The holder calls setProvider on each bind and setOnSignInClickListener once. Both reach the
 * children through the binding made in onFinishInflate, so neither works before inflation ends.
 */
package com.valvarex.hunted.chatbot.no_login_flow.social_login

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.JulieSocialLoginComponentLayoutBinding

/**
 * Shows which social account the email belongs to and only that provider's button: loginButton
 * for Google, signupButton for Facebook.
 */
class JulieSocialLoginComponentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: JulieSocialLoginComponentLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = JulieSocialLoginComponentLayoutBinding.bind(this)
    }

    fun setProvider(provider: String?, email: String?) {
        // The match ignores case, so "facebook" matches too; any other value, including null, is
        // shown as Google.
        val isFacebook = provider.equals("FACEBOOK", true)
        binding.titleText.text = context.getString(
            if (isFacebook) R.string.facebook_account_header else R.string.google_account_header
        )
        binding.footerText.text = email
        binding.loginButton.visibility = if (isFacebook) GONE else VISIBLE
        binding.signupButton.visibility = if (isFacebook) VISIBLE else GONE
    }

    /**
     * Both buttons share one handler, and setProvider decides which of them is visible.
     */
    fun setOnSignInClickListener(onSignInClick: () -> Unit) {
        binding.loginButton.setOnClickListener { onSignInClick() }
        binding.signupButton.setOnClickListener { onSignInClick() }
    }
}
