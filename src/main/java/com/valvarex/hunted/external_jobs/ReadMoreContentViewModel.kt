/*
 * Holds whether a read-more section is collapsed, starting as true, and turns that flag into the
 * icon, background colour and text resources for its toggle button.
 */
package com.valvarex.hunted.external_jobs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valvarex.hunted.R

class ReadMoreContentViewModel : ViewModel() {
    val collapsedLiveData by lazy { MutableLiveData<Boolean>().apply { value = true } }

    data class ButtonState(
        val iconResId: Int,
        val backgroundColorResId: Int,
        val textResId: Int
    )

    /**
     * The !! holds because the lazy initialiser sets true; collapsed gives ic_read_more, expanded
     * gives ic_read_less.
     */
    fun getButtonState(): ButtonState {
        return if (collapsedLiveData.value!!) {
            ButtonState(
                iconResId = R.drawable.ic_read_more,
                backgroundColorResId = R.color.a,
                textResId = R.string.B2
            )
        } else {
            ButtonState(
                iconResId = R.drawable.ic_read_less,
                backgroundColorResId = R.color.h,
                textResId = R.string.z2
            )
        }
    }
}
