/*
 * A LinearLayout that wires an apply button and a don't-apply button, taken from
 * SmartApplyButtonsLayoutBinding, to caller callbacks.
 */
package com.valvarex.hunted.home.applications.smart_apply.smart_apply_detail_page

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.valvarex.hunted.databinding.SmartApplyButtonsLayoutBinding

class SmartApplyButtonLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: SmartApplyButtonsLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding exists only after inflation finishes, so calling either listener setter
        // before this point fails on the uninitialized lateinit.
        binding = SmartApplyButtonsLayoutBinding.bind(this)
    }

    fun setOnApplyClickListener(onApplyClick: () -> Unit) {
        binding.primaryButton.setOnClickListener {
            // Both buttons check and clear the layout's own enabled flag. After the first click on
            // either button, clicks on both are ignored until the layout is enabled again, and the
            // callback runs after the flag is cleared.
            if (!isEnabled) return@setOnClickListener
            isEnabled = false
            onApplyClick.invoke()
        }
    }

    fun setOnDontApplyClickListener(onDontApplyClick: () -> Unit) {
        binding.secondaryButton.setOnClickListener {
            if (!isEnabled) return@setOnClickListener
            isEnabled = false
            onDontApplyClick.invoke()
        }
    }

}
