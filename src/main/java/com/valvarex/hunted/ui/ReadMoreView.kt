/*
 * A MaterialButton that flips a collapsed flag held in an activity-scoped ReadMoreContentViewModel
 * and redraws its icon and text whenever that flag changes. Because the ViewModel is scoped to the
 * activity, every ReadMoreView bound in the same activity shares one state. Taps before
 * bindViewModel is called do nothing, because the view model is still null.
 */
package com.valvarex.hunted.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.valvarex.hunted.databinding.ReadMoreViewBinding
import com.valvarex.hunted.external_jobs.ReadMoreContentViewModel

class ReadMoreView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : MaterialButton(context, attrs, defStyleAttr) {
    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : this(
        context, attrs, 0
    )

    var readMoreViewModel: ReadMoreContentViewModel? = null
    private lateinit var binding: ReadMoreViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding is created over this view itself once XML inflation has finished, so its
        // child views exist by then.
        binding = ReadMoreViewBinding.bind(this)
        binding.readMoreView.setOnClickListener { toggleExpanded() }
    }

    fun bindViewModel(activity: AppCompatActivity) {
        readMoreViewModel = ViewModelProvider(activity)[ReadMoreContentViewModel::class.java]
        // The observer follows the activity's lifecycle and ignores the emitted value. It asks
        // getButtonState() for the icon and text resources instead.
        readMoreViewModel?.collapsedLiveData?.observe(activity) {
            val state = readMoreViewModel!!.getButtonState()
            icon = ContextCompat.getDrawable(context, state.iconResId)
            text = context.getString(state.textResId)
        }

    }

    private fun toggleExpanded() {
        readMoreViewModel?.collapsedLiveData?.let {
            // A null value counts as collapsed, so the first tap sets it to false.
            it.value = !(it.value ?: true)
        }
    }
}
