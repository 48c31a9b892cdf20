/*
 * Subclasses EmojiAppCompatTextView with only the XML-inflation constructor and adds no behaviour
 * of its own.
 */
package com.valvarex.hunted.ui

import android.content.Context
import android.util.AttributeSet
import androidx.emoji.widget.EmojiAppCompatTextView

class ExtendedEmojiTextView(context: Context, attrs: AttributeSet?) : EmojiAppCompatTextView(context, attrs)
