/*
 * A login screen's content view that binds its layout once inflated, listens for country changes,
 * and refills the configuration text and networking state both at inflation and on each country
 * change. Hosts attach callbacks for the terms checkbox and for three sign-in buttons. Each
 * sign-in click goes through only while the terms box is checked; otherwise a toast is shown and
 * the running check count is tracked. Both setter methods use the binding, so they must be called
 * after onFinishInflate.
 */
package com.valvarex.hunted.login.old_login_with_email

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.app_configuration.CountrySelectionLayout
import com.valvarex.hunted.app_configuration.CountrySelectionLayoutListener
import com.valvarex.hunted.databinding.LoginNewActivityBinding
import com.valvarex.hunted.login.new_login.login.NewLoginAnalyticsEventHelper
import com.valvarex.hunted.login.new_login.signin.SignInType
import com.valvarex.hunted.networking.CommunityRetrofitSingleton
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.terms_condition_links.TermsPolicyLinksView
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.HunterConstants

class NewLoginContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    CountrySelectionLayoutListener {
    /**
     * Counts clicks that left the terms box checked. It is never reset, so it accumulates over the
     * view's life and is reported on each refused sign-in.
     */
    private var checkedCount = 0

    private lateinit var binding: LoginNewActivityBinding
    private lateinit var countrySelect: CountrySelectionLayout
    private lateinit var termsPolicyLinksView: TermsPolicyLinksView

    fun setOnEligibilityClickListener(onEligibilityClick: (Boolean) -> Unit) {
        // termsText is cast to CheckBox, and the callback gets its isChecked value at click time.
        binding.termsText.setOnClickListener { v ->
            val checkBox = v as CheckBox
            onEligibilityClick(checkBox.isChecked)
            // The count rises only after the callback runs, and only when the box ends up checked.
            if (checkBox.isChecked) checkedCount++
        }
    }

    /**
     * This is the shared refusal path for all three buttons. It sends the accumulated
     * checkedCount, not a per-button count.
     */
    private fun onTermsNotAccepted() {
        AndroidHelper.showToast(ConfigurationManager.configuration.acceptTermsMessage())
        NewLoginAnalyticsEventHelper.trackUncheckCount(checkedCount)
    }

    /**
     * Each button maps to its own SignInType: newButton to EMAIL, forgotButton to GOOGLE,
     * thirdButton to FACEBOOK. All three refuse while the terms box is unchecked.
     */
    fun setOnSignInButtonClickListener(onSignInButtonClick: (SignInType) -> Unit) {
        binding.newButton.setOnClickListener {
            when {
                !binding.termsText.isChecked -> onTermsNotAccepted()
                else -> onSignInButtonClick(SignInType.EMAIL)
            }
        }

        binding.forgotButton.setOnClickListener {
            when {
                !binding.termsText.isChecked -> onTermsNotAccepted()
                else -> onSignInButtonClick(SignInType.GOOGLE)
            }
        }

        binding.thirdButton.setOnClickListener {
            when {
                !binding.termsText.isChecked -> onTermsNotAccepted()
                else -> onSignInButtonClick(SignInType.FACEBOOK)
            }
        }
    }

    /**
     * Runs at inflation and again on every country change. The configuration text is rebound
     * first, then the URLs are reloaded, and then both Retrofit holders are cleared.
     */
    private fun loadInitialData() {
        bindConfigurationText()
        HunterConstants.reloadUrls()

        // clear up the retrofit instances
        RetrofitSingleton.getInstance().clearInstance()
        CommunityRetrofitSingleton.getOrCreate().clear()
    }

    private fun bindConfigurationText() {
        binding.tvVersion.text = ConfigurationManager.configuration.loginFooterText()
        binding.termsLabel.text = ConfigurationManager.configuration.loginTitleText()
        termsPolicyLinksView.setupPolicyText()
    }

    private fun onPostInflate() {

    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The bound views are this view's own children, so binding can only happen once inflation
        // has finished. Every lateinit field is unset before this line.
        binding = LoginNewActivityBinding.bind(this)
        countrySelect = binding.countryContainerView.root
        termsPolicyLinksView = binding.termsLayout.root

        // The listener is registered before the first loadInitialData call.
        countrySelect.setCountrySelectionListener(this)

        // post inflate setup
        onPostInflate()

        // load initial data
        loadInitialData()
    }

    /**
     * A country change repeats the full reload: text, URLs and Retrofit reset.
     */
    override fun onCountryChanged() {
        loadInitialData()
    }
}
