/*
 * Shows a screen with one action button, whose label is an HTML-formatted string resource, and
 * tapping the button starts HomeActivity.
 */
package com.valvarex.hunted.home.applications.smart_apply

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.SmartApplicationToogleScreenBinding
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.home.HomeActivity
import com.valvarex.hunted.util.BasicExtension

class SmartApplyEmptyFragment : BaseFragment() {

    /**
     * When the fragment is detached, context is null, and the safe call then skips starting the
     * activity.
     */
    private fun openHome(view: View) {
        val intent = Intent(context, HomeActivity::class.java)
        context?.startActivity(intent)
    }

    private lateinit var binding: SmartApplicationToogleScreenBinding

    /**
     * The screen name is reported through BaseFragment, and it is the same value that the
     * smart-apply intro fragment returns.
     */
    override fun getScreenName(): String {
        return "applications"
    }

    private fun initViews() {
        binding.actionButton.text = BasicExtension.getFormattedHtml(R.string.t3)
        binding.actionButton.setOnClickListener { openHome(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This inflates without the container, so the root gets no layout params from a parent,
        // and initViews must run after this assignment because it reads binding.
        binding = SmartApplicationToogleScreenBinding.inflate(layoutInflater)
        initViews()
        return binding.root
    }

    companion object

}
