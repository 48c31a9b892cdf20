package com.valvarex.hunted.ui

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

// Has no usable constructor: construction always fails on the missing context.
class UrlImageView protected constructor() : AppCompatImageView(null as Context) {
}
