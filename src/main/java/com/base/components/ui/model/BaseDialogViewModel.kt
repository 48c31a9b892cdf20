package com.base.components.ui.model

import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.annotation.ColorRes
import com.valvarex.hunted.R

class BaseDialogViewModel{
    var title: String? = null
    var message: String? = null
    var primaryButtonText: String? = null
    var secondaryButtonText: String? = null
    var imageResource: Int? = null
    @ColorRes
    var secondaryButtonTextColor: Int = R.color.a
    var layoutType: DialogLayoutType? = null
    /**
     * Yields GONE for null or empty primaryButtonText and VISIBLE otherwise, recomputed on every read.
     */
    val primaryTextVisibility:Int get() = if(TextUtils.isEmpty(this.primaryButtonText)) GONE else VISIBLE
}
