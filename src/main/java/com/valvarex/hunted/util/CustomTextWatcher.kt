package com.valvarex.hunted.util

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher whose methods do nothing, so subclasses override only what they need.
 */
open class CustomTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
