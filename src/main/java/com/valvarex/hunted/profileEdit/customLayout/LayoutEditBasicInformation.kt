/*
 * Custom ConstraintLayout for editing basic profile information. The @JvmOverloads constructor
 * lets both XML inflation and code create it with default attributes.
 */
package com.valvarex.hunted.profileEdit.customLayout

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class LayoutEditBasicInformation @JvmOverloads constructor(context: Context,
                                                           attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {


    override fun onFinishInflate() {
        super.onFinishInflate()
    }
}
