/*
 * Holds the outcome of a name check; an empty or null errorMessage counts as valid, and the error
 * visibility and status icon follow from that.
 */
package com.valvarex.hunted.ui.dialog

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvarex.hunted.R

class NameUpdateViewModel : ViewModel() {

    var errorMessage: String? = null
    /**
     * Receives the accepted name after the server confirms the update.
     */
    val nameResult = MutableLiveData<String>()

    val isValid: () -> Boolean = {
        TextUtils.isEmpty(errorMessage)
    }
    val errorVisibility: Int get() = if (isValid()) View.GONE else View.VISIBLE

    val statusIconRes: Int
        get() = if (isValid()) {
            R.drawable.ic_name_valid
        } else {
            R.drawable.ic_name_invalid
        }

}
