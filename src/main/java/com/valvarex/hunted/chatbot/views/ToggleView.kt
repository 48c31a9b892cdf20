/*
 * Wraps a toggle button layout whose binding is created once inflation finishes, so setToggle,
 * which sets the button's checked state, can only be called after onFinishInflate has run.
 */
package com.valvarex.hunted.chatbot.views

import android.content.Context
import android.util.AttributeSet
import com.base.components.ui.BaseRelativeLayout
import com.valvarex.hunted.databinding.JulieToggleViewBinding

class ToggleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseRelativeLayout(
    context, attrs, defStyleAttr
) {

    private lateinit var binding : JulieToggleViewBinding
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = JulieToggleViewBinding.bind(this)
    }

    fun setToggle(select: Boolean) {
        binding.toggleButton.isChecked = select
    }
}
