/*
 * A RelativeLayout that hosts the filter list. It binds its own child views once inflation
 * finishes, then hands a FilterAdapter to its RecyclerView with a vertical list layout.
 */
package com.valvarex.hunted.filter

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvarex.hunted.databinding.FilterBottomSheetLayoutBinding

class FilterBaseLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var binding:FilterBottomSheetLayoutBinding
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = FilterBottomSheetLayoutBinding.bind(this)
    }

    /**
     * Must be called after onFinishInflate, because binding is lateinit and throws until then.
     */
    fun setRecyclerViewAdapter(adapter: FilterAdapter?) {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
    }
}
