/*
 * Shows the social sign-in screen for an existing account and passes the chosen provider on to a
 * SocialLoginHandler. onViewCreated builds the handler, wires the layout's buttons to it and fills
 * the screen from the "provider" argument. Google and Facebook clicks start a social login, and
 * every click is tracked. Results from the sign-in flow come back through onActivityResult and go
 * on to the handler's login service, so that method relies on onViewCreated having run first.
 */
package com.valvarex.hunted.login.new_login.account_details.password.social_login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.AccountDetailSocialLoginBinding
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.login.new_login.signin.NewSignInMixpanelEvent
import com.valvarex.hunted.login.new_login.signin.SignInType
import com.valvarex.hunted.login.new_login.signin.SocialLoginHandler

class AccountDetailSocialLoginFragment : BaseFragment() {

    private lateinit var binding: AccountDetailSocialLoginBinding

    lateinit var socialLoginHandler: SocialLoginHandler

    /**
     * An empty Intent given to SocialLoginHandler when it is built; nothing in this class fills
     * it.
     */
    private var intent = Intent()

    companion object {
        fun newInstance(): AccountDetailSocialLoginFragment {
            return AccountDetailSocialLoginFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AccountDetailSocialLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here rather than at construction because it needs the host activity cast to
        // BaseActivity; the trailing lambda is empty, so that callback does nothing on this
        // screen.
        socialLoginHandler = SocialLoginHandler(activity as BaseActivity, intent) { }
        binding.root.setOnSignInButtonClick {
            when (it) {
                SignInType.GOOGLE,
                SignInType.FACEBOOK -> socialLoginHandler.startSocialLogin(it)
                else -> {
                    // other sign-in types are not handled here
                }
            }

            // Tracking runs for every click, including types the when above ignores, and is tagged
            // with this fragment's screen name.
            NewSignInMixpanelEvent.trackSocialLoginButtonClicked(it, getScreenName())
        }

        binding.toolbar.button.setOnClickListener {
            removeFromParent()
        }
        // newInstance sets no arguments, so unless a caller adds "provider" this passes null and
        // the layout shows its Google variant.
        binding.root.setProvider(arguments?.getString("provider"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result changes the toolbar title; the result is forwarded to the login
        // service either way.
        if (resultCode==Activity.RESULT_OK) {
            setToolbarTitle(requireActivity().getString(R.string.social_login_toolbar_title),"")
        }
        // socialLoginHandler is lateinit, so reading it before onViewCreated throws instead of
        // giving null; only a null loginService is skipped by the checks below.
        val helper = socialLoginHandler

        helper?.let {
            it.loginService?.onActivityResult(
                requestCode, resultCode, data)
        }

    }



    override fun getScreenName(): String {
        return "existing_account_social_login"
    }
}
