/*
 * A plain RelativeLayout with the standard view constructors and no added behaviour.
 */
package com.valvarex.hunted.chatbot.wok_experience

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class WorkResponsibilityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(
    context, attrs, defStyleAttr
)
