/*
 * Maps an empty summary string to View.GONE, anything else to VISIBLE.
 */
package com.valvarex.hunted.chatbot.julie_help_center

import android.text.TextUtils
import android.view.View

fun getSummaryVisibility(summary: String): Int = if (TextUtils.isEmpty(summary)) View.GONE else View.VISIBLE
