/*
 * Shows an information screen about smart applications whose body text is a string resource filled
 * with the checklist URLs from the app configuration. The screen closes itself from either the
 * toolbar's back callback or its button.
 */
package com.valvarex.hunted.home.applications

import android.os.Bundle
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.databinding.SmartApplicationLayoutBinding
import com.valvarex.hunted.home.ui.ToolBarBackButtonLayout

class SmartApplicationActivity : BaseActivity() {
        /**
         * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var binding: SmartApplicationLayoutBinding

        /**
         * A fixed name reported to BaseActivity for this screen.
         */
        override fun getScreenName(): String = "smart_applications_info"

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = SmartApplicationLayoutBinding.inflate(layoutInflater)
            setContentView(binding.root)
            // getChecklistUrls() is passed as the format argument of string q3, so that resource
            // needs a matching placeholder for the URLs to appear in the text.
            val text = applicationContext.getString(R.string.q3, ConfigurationManager.configuration.getChecklistUrls())
            binding.textView.text = text
            binding.toolbarBackButtonBinding.layout.setTitle(getString(R.string.r3))
            // Both the layout's back-press callback and the button below only call finish, so
            // either one closes this screen.
            binding.toolbarBackButtonBinding.layout.setListener(object : ToolBarBackButtonLayout.ToolBarBackPressInterface {
                override fun onBackPressed() {
                    finish()
                }
            })
            binding.toolbarBackButtonBinding.button.setOnClickListener {
                finish()
            }
        }
    }
