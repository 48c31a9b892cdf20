/*
 * Extends MaterialButton without adding behaviour, so it is a button that can be named as its own
 * type in layouts.
 */
package com.valvarex.hunted.job_details.hybrid_collaping_native_card

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.button.MaterialButton

class SaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MaterialButton(context, attrs, defStyleAttr)
