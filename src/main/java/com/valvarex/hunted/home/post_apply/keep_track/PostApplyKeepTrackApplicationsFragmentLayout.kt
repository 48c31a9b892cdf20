/*
 * A ScrollView root for the keep-track fragment layout that binds its children to the generated
 * binding once inflation ends.
 */
package com.valvarex.hunted.home.post_apply.keep_track

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.valvarex.hunted.databinding.PostApplyKeepTrackFragmentLayoutBinding

class PostApplyKeepTrackApplicationsFragmentLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ScrollView(context, attributeSet, defStyle) {

    private lateinit var binding: PostApplyKeepTrackFragmentLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only valid after super.onFinishInflate(), when the children from XML exist.
        binding = PostApplyKeepTrackFragmentLayoutBinding.bind(this)
    }
}
