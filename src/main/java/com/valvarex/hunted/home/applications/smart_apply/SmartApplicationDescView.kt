/*
 * Shows the smart-apply description, with a toggle and a semi-bold "How does it work? >" link
 * built by ApplicationManager during inflation. A stored preference can hide the whole view.
 */
package com.valvarex.hunted.home.applications.smart_apply

import android.content.Context
import android.util.AttributeSet

import com.base.components.ui.BaseRelativeLayout
import com.valvarex.hunted.databinding.SmartApplicationDescriptionViewBinding
import com.valvarex.hunted.home.applications.application_tab.main.ApplicationManager
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType

class SmartApplicationDescView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseRelativeLayout(context, attributeSet, defStyleAttr) {

    private lateinit var binding: SmartApplicationDescriptionViewBinding

    suspend fun updateVisibility() {
        val sharePreferences = AndroidHelper.getSecurePreferences()
        // The description stays visible until "showSmartApplyDesc" is stored as false. Because
        // this sets visibility, it should resume on the main thread.
        val isVisible = sharePreferences.getBooleanKey("showSmartApplyDesc", true)

        visibility = if (isVisible) VISIBLE else GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = SmartApplicationDescriptionViewBinding.bind(this).apply {
            textSecondary.typeface = AppFontHelper.getTypeface(FontType.semiBold)
            ApplicationManager.setSmartApplyLink(context, textSecondary, "How does it work? >")
        }
    }

    /**
     * This works only after onFinishInflate, since binding is lateinit.
     */
    fun setDescriptionChecked(isChecked: Boolean) {
        binding.toggleButton.isChecked = isChecked
    }
}
