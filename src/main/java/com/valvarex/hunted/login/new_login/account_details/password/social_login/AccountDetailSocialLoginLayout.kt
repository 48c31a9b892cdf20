/*
 * A ScrollView that binds its own children once inflation finishes and shows either a Facebook or
 * a Google sign-in variant. Its binding exists only after onFinishInflate, so the owning fragment
 * calls setOnSignInButtonClick and setProvider after the view is inflated.
 */
package com.valvarex.hunted.login.new_login.account_details.password.social_login

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.AccountDetailSocialLoginBinding
import com.valvarex.hunted.login.new_login.signin.SignInType

class AccountDetailSocialLoginLayout @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private lateinit var binding: AccountDetailSocialLoginBinding

    /**
     * The secondary button reports GOOGLE and the primary button reports FACEBOOK, matching the
     * button each branch of setProvider reveals.
     */
    fun setOnSignInButtonClick(onSignInButtonClick: (SignInType) -> Unit) {
        binding.secondaryLoginButton.setOnClickListener {
            (onSignInButtonClick(SignInType.GOOGLE))
        }
        binding.primaryLoginButton.setOnClickListener {
            (onSignInButtonClick(SignInType.FACEBOOK))
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = AccountDetailSocialLoginBinding.bind(this)
    }

    fun setProvider(provider: String?) {
        binding?.toolbar?.titleLayout?.setTitle(context.getString(R.string.account_details))
        // Only the exact string "FACEBOOK" picks the Facebook header and primary button; null,
        // "GOOGLE" or any other value falls to the Google branch.
        if (provider=="FACEBOOK")
        {
            binding?.titleText?.setText(context.getString(R.string.facebook_account_header))
            binding?.primaryLoginButton?.visibility= View.VISIBLE
        }
        else{
            binding?.titleText?.setText(context.getString(R.string.google_account_header))
            binding?.secondaryLoginButton?.visibility= View.VISIBLE
        }
    }
}
