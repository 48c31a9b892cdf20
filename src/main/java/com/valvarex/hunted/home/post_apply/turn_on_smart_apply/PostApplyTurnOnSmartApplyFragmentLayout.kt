/*
 * ScrollView root for the post-apply smart apply fragment layout that keeps a private view binding
 * to its own inflated children.
 */
package com.valvarex.hunted.home.post_apply.turn_on_smart_apply

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.valvarex.hunted.databinding.PostApplySmartApplyFragmentLayoutBinding
import kotlin.jvm.JvmOverloads

class PostApplyTurnOnSmartApplyFragmentLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ScrollView(context, attrs, defStyleAttr) {

    private lateinit var binding: PostApplySmartApplyFragmentLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // bind runs after super.onFinishInflate, so the child views declared in XML already exist
        // when it looks them up.
        binding = PostApplySmartApplyFragmentLayoutBinding.bind(this)
    }
}
