/*
 * Shows either the privacy policy or the terms of service text under a toolbar whose back button
 * closes the screen. An isForPolicy flag read in onCreate, before the view is bound, chooses which
 * one.
 */
package com.valvarex.hunted.activity

import android.os.Bundle

import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.ActivityPrivacyPolicyBinding

class PrivacyPolicyActivity : BaseActivity() {
    override fun getScreenName() = "tnc_and_policy"

    private lateinit var binding: ActivityPrivacyPolicyBinding
    private var forPolicy  = false

    private fun setupView() {
        bindContent()

        binding.toolbar.root.setOnBackButtonClickListener {
            finish()
        }
    }

    private fun bindContent() {
        if (forPolicy){
            binding.policyText.setText(R.string.privacy_policy_content)
            binding.toolbar.root.setTitleView(getString(R.string.privacy_policy_str))
        }else{
            binding.policyText.setText(R.string.terms_of_service_content)
            binding.toolbar.root.setTitleView(getString(R.string.terms_of_service_str))

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bundle = intent.extras
        // This throws if the intent has no extras; when the isForPolicy key is absent, getBoolean
        // returns false, so the terms of service are shown.
        forPolicy = bundle!!.getBoolean("isForPolicy")
        setupView()
    }
}
