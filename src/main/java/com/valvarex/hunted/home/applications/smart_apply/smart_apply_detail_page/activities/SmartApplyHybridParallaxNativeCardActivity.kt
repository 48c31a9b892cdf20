/*
 * Shows a smart apply job in a parallax layout and wires its back and apply/discard buttons to the
 * base activity's flow.
 */
package com.valvarex.hunted.home.applications.smart_apply.smart_apply_detail_page.activities

import android.os.Bundle
import com.valvarex.hunted.databinding.SmartApplyHybridParallaxNativeLayoutBinding
import com.valvarex.hunted.networking.ResponseWrapper

class SmartApplyHybridParallaxNativeCardActivity : BaseSmartCardActivity() {

    private lateinit var binding: SmartApplyHybridParallaxNativeLayoutBinding


    private fun addObservers() {
        with(binding.root) {
            setBackPressListener { finish() }
            // The argument is true for apply and false for discard.
            setActionButtonClickListener { applyActionByType(it) }
        }
    }

    /**
     * super.onCreate must run first because it loads externalJobViewModel, which
     * setupContentLayout reads; binding is set before any listener is attached to its root.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SmartApplyHybridParallaxNativeLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupContentLayout()
        addObservers()
    }

    // A failed apply or discard turns the buttons on again, so the user can retry.
    override fun handleResponseError(response: ResponseWrapper<*>?, handleMessage: Boolean) {
        super.handleResponseError(response, handleMessage)
        binding.buttonsBinding.root.isEnabled = true
    }

    fun setupContentLayout() {
        with(binding.root) {
            setupWithJob(hostActivity, externalJobViewModel)
        }
    }
}
