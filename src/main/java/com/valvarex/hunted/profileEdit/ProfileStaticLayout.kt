/*
 * Shows a static profile card that prompts the user to create a CV and stays hidden until
 * bindProfile is called. Inflation binds the views, hides the root and fills the button and bio
 * texts from string resources formatted with the configured app name. bindProfile loads the
 * configured placeholder image into the avatar, makes the layout visible and sets the name text
 * from configured HTML.
 */
package com.valvarex.hunted.profileEdit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.databinding.StaticprofileLayoutBinding
import com.valvarex.hunted.ui.ImageRequestBuilder
import com.valvarex.hunted.util.ViewUtils

class ProfileStaticLayout
    @JvmOverloads
    constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : RelativeLayout(
            context,
            attrs,
            defStyleAttr,
        ) {
        private lateinit var binding: StaticprofileLayoutBinding

        override fun onFinishInflate() {
            super.onFinishInflate()
            binding = StaticprofileLayoutBinding.bind(this)
            // Hidden at start; only bindProfile makes the layout visible.
            binding.root.visibility = GONE
            binding.editButton.text = context.getString(R.string.s, ConfigurationManager.configuration.appName)
            binding.bioText.text = context.getString(R.string.r0, ConfigurationManager.configuration.appName)
        }

        fun setOnCreateMyCvClickListener(createMyCv: () -> Unit) {
            binding.editButton.setOnClickListener { view ->
                handleCreateCvClick(createMyCv, view)
            }
        }

        private fun handleCreateCvClick(
            createMyCv: () -> Unit,
            view: View,
        ) {
            createMyCv.invoke()
        }

        fun bindProfile() {
            // The same configured placeholder serves as both the placeholder and the error image.
            ImageRequestBuilder()
                .setPlaceholderResId(ConfigurationManager.configuration.placeholderImage())
                .setErrorResId(ConfigurationManager.configuration.placeholderImage())
                .setContext(context)
                .into(binding.avatarImage)
            visibility = VISIBLE
            binding.nameText.text = ViewUtils.parseHtml(ConfigurationManager.configuration.staticProfileText())
        }
    }
