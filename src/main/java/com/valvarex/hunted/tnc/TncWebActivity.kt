/*
 * Shows one terms-and-conditions entry in its own screen and titles the toolbar with that entry's
 * key. createIntent stores the model under "tnc_script", and initViews reads it back after
 * onCreate has inflated the binding. onDestroy cancels any runnable still queued on the content
 * view's handler before teardown.
 */
package com.valvarex.hunted.tnc

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.api_model.TAndCModel
import com.valvarex.hunted.databinding.TncContentLayoutBinding
import com.valvarex.hunted.util.AndroidHelper

class TncWebActivity : BaseActivity() {
    companion object {
        /**
         * Builds the intent from the application context, so callers need no Context of their own.
         */
        fun createIntent(tncModel: TAndCModel): Intent {
            val intent = Intent(AndroidHelper.appContext, TncWebActivity::class.java)
            intent.putExtra("tnc_script", tncModel)
            return intent
        }
    }
    override fun getScreenName() = "tnc"

    lateinit var binding: TncContentLayoutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TncContentLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        // Reads back the model that createIntent stored under the same "tnc_script" key.
        val tnCModel = intent.getParcelableExtra<Parcelable>("tnc_script") as TAndCModel
        binding.layout.root.loadTermsPage(hostActivity,tnCModel, getSearchQuery())
        // A null key gives an empty title.
        binding.toolbar.root.setTitleView(tnCModel.key ?: "")
        binding.toolbar.backArrow.setOnClickListener { onBackClick(it) }

    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        binding.layout.root.apply {
            // Removing the queued callback keeps it from running on a view whose activity has been
            // destroyed.
            runnable?.let {
            handler?.removeCallbacks(it)
            }
        }
        super.onDestroy()
    }
}
