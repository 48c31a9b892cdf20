package com.base.components.ui.model

import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.annotation.ColorRes
import com.base.components.R

class BaseDialogViewModel{
    var title: String? = null
    var body: String? = null
    var primaryText: String? = null
    var secondaryText: String? = null
    var iconRes: Int? = null
    @ColorRes
    var colorRes: Int = R.color.a
    var layoutType: DialogLayoutType? = null
    /**
     * Yields GONE for null or empty primaryText and VISIBLE otherwise, recomputed on every read.
     */
    val primaryTextVisibility:Int get() = if(TextUtils.isEmpty(this.primaryText)) GONE else VISIBLE
}
