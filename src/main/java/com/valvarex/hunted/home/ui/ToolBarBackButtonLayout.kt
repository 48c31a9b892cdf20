/*
 * A LinearLayout that binds its child views once inflation finishes and exposes a back button and
 * a title; onFinishInflate must run before setListener or setTitle, since both read the lateinit
 * binding.
 */
package com.valvarex.hunted.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.valvarex.hunted.databinding.ToolbarBackButtonLayoutBinding

class ToolBarBackButtonLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ToolbarBackButtonLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ToolbarBackButtonLayoutBinding.bind(this)
    }

    fun setListener(listener: ToolBarBackPressInterface) {
        binding.button.setOnClickListener {
            listener.onBackPressed()
        }
    }

    /**
     * Setting a title also makes the whole layout visible, so a layout hidden in XML appears on
     * the first call.
     */
    fun setTitle(title: String) {
        visibility = View.VISIBLE
        binding.textView.text = title
    }

    interface ToolBarBackPressInterface {
        fun onBackPressed()
    }
}
