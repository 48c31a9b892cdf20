/*
 * Shows a screen offering login or job search, with both actions gated by a consent checkbox.
 * After inflation it binds the views, listens for country changes and applies the country's texts
 * and network reset once at start and again on every change. Each button runs its callback only
 * while the checkbox is checked. Otherwise it shows a consent toast and sends analytics the number
 * of times the box was checked.
 */
package com.valvarex.hunted.login.no_login

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.app_configuration.CountrySelectionLayoutListener
import com.valvarex.hunted.databinding.LoginOrSearchJobsLayoutBinding
import com.valvarex.hunted.login.new_login.login.NewLoginAnalyticsEventHelper
import com.valvarex.hunted.networking.CommunityRetrofitSingleton
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.HunterConstants

class NoLoginLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in onFinishInflate, so setting a click listener before inflation finishes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LoginOrSearchJobsLayoutBinding

    /**
     * Counts clicks that left the box checked and is never lowered, so check, uncheck, check gives
     * 2.
     */
    private var selectionCount = 0

    private fun setupCountryListener() {
        // Every country change goes through refreshState, so the titles, URLs and clients follow
        // the newly chosen configuration.
        binding.selectCountryLayout.root.setCountrySelectionListener(object : CountrySelectionLayoutListener {
            override fun onCountryChanged() {
                refreshState()
            }
        })
    }

    private fun openLoginFlow() {
        // Reached only when an action is tapped with the box unchecked; analytics receives the
        // current selectionCount.
        AndroidHelper.showToast(ConfigurationManager.configuration.uncheckedConsentMessage())
        NewLoginAnalyticsEventHelper.trackUncheckCount(selectionCount)
    }

    // Re-applies country dependent texts and resets the network clients
    private fun refreshState() {
        updateTexts()
        HunterConstants.reloadUrls()
        RetrofitSingleton.getInstance().clearInstance()
        CommunityRetrofitSingleton.getOrCreate().clear()
    }

    private fun updateTexts() {
        binding.textView.setText(ConfigurationManager.configuration.subtitle())
        binding.titleTextView.setText(ConfigurationManager.configuration.title())
        binding.termsPolicyLinks.root.setupPolicyText()
    }

    fun setLoginClickListener(onLoginViewClick: () -> Unit) {
        binding.loginButton.setOnClickListener {
            // An unchecked box blocks the caller's login action.
            if (!binding.checkBox.isChecked) {
                openLoginFlow()
            } else {
                onLoginViewClick()
            }
        }
    }

    fun setSearchJobsClickListener(onSearchJobViewClick: () -> Unit) {
        binding.searchJobsButton.setOnClickListener {
           // Uses the same consent gate as the login button.
           if (!binding.checkBox.isChecked) {
               openLoginFlow()
           } else  {
               onSearchJobViewClick()
           }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LoginOrSearchJobsLayoutBinding.bind(this)
        setupCountryListener()
        // Runs once at inflation, so the texts match the country already configured before any
        // change happens.
        refreshState()
        binding.no_login_layout.setEligibilityListener { isChecked ->
        }
    }

    private fun setEligibilityListener(eligibilityListener: (Boolean) -> Unit) {
        binding.checkBox.setOnClickListener {
            val eligibleCheckBox = it as CheckBox
            eligibilityListener(eligibleCheckBox.isChecked)

            // Only clicks that end checked are counted.
            if (eligibleCheckBox.isChecked) {
                selectionCount++
            }
        }
    }
}
