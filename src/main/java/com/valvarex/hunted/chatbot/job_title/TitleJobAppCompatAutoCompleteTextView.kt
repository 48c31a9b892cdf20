/*
 * Job title autocomplete view that adds nothing to its base class; @JvmOverloads supplies the
 * constructors that XML inflation needs.
 */
package com.valvarex.hunted.chatbot.job_title

import android.content.Context
import android.util.AttributeSet

import com.base.components.ui.BaseAppCompatAutoCompleteTextView

class TitleJobAppCompatAutoCompleteTextView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BaseAppCompatAutoCompleteTextView(context, attrs, defStyle)
