/*
 * Root view of the help-us-improve layout. It binds to itself once inflated, fills the title and
 * description from ConfigurationManager's configuration, and routes closeIcon and noButton clicks
 * to caller callbacks.
 */
package com.valvarex.hunted.account.book_calender_slot

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.databinding.HelpUsImproveDialogBinding

class HelpUsImproveLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: HelpUsImproveDialogBinding

    /**
     * Call only after onFinishInflate; before it the lateinit binding is unset and access throws.
     */
    fun setOnBackPressClickListener(onBackPressClick: () -> Unit) {
        binding.closeIcon.setOnClickListener {
            onBackPressClick()
        }
    }

    fun setOnPrimaryButtonClickListener(onPrimaryButtonClick: () -> Unit) {
        binding.noButton.setOnClickListener {
            onPrimaryButtonClick()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // bind works because this view is the layout's root and its children exist once inflation
        // finishes.
        binding = HelpUsImproveDialogBinding.bind(this)
        binding.apply {
            descriptionText.text = ConfigurationManager.configuration.helpUsImproveDescription
            titleText.text = ConfigurationManager.configuration.helpUsImproveTitle
        }
    }
}
