/*
 * Edit field that shows its text as bulleted lines, one BulletSpan per newline-started segment.
 * Its watcher is attached only on XML inflation and calls applyBullets when text grows at the
 * start or gains a line break. applyBullets rebuilds the content, swaps it in with the watcher
 * detached, saves a trimmed copy in plainText and moves the cursor.
 */
package com.base.components.ui

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.BulletSpan
import android.util.AttributeSet

class BulletEditView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseEditText(context, attrs, defStyleAttr) {
    /**
     * Last applied text minus its trailing newline; the watcher strips it from new text to spot an
     * added line break.
     */
    private var plainText: String = ""

    private var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            val text = charSequence?.toString()
            // i is the start, i1 the replaced length and i2 the inserted length, so deletions and
            // equal-length replacements are ignored.
            if (i2 <= i1) {
                return
            }
            if (i != 0) {
                if (charSequence.isNullOrEmpty()) return

                // only react when the inserted text adds a line break
                val isLineBreak = text?.replace(plainText,"")?.contains('\n') == true
                if (!isLineBreak) return
            }
            // The whole content is re-bulleted, with a newline prepended unless it ends with one:
            // typing "a" into an empty field passes "\na".
            val addedText = charSequence!!
            val textWithLeadingLineBreak =
                if (addedText.endsWith('\n', ignoreCase = true)) addedText else "\n$addedText"
            applyBullets(textWithLeadingLineBreak.toString(), true, i2 - i1)
        }

        override fun afterTextChanged(editable: Editable?) {

        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addTextChangedListener(textWatcher)
    }

    private fun findIndexes(text: String?, substr: String, ignoreCase: Boolean): List<Int> {
        val indexes = mutableListOf<Int>()
        text?.let {
            (if (ignoreCase) Regex(substr, RegexOption.IGNORE_CASE) else Regex(substr)).findAll(text)
                .forEach {
                    indexes += it.range.first
                }
        }
        return indexes
    }

    fun applyBullets(text: String, moveCursor: Boolean, addedLength: Int) {
        val bullet = "\n"
        val spannable = SpannableStringBuilder(text)
        val indexes = findIndexes(text, bullet, false)
        // For "\nab\ncd" the newline offsets are [0, 3], giving bullet spans [1, 3) and [4, 6).
        for ((counter, bulletPointStartIndex) in indexes.withIndex()) {
            if (counter == indexes.size - 1) {
                spannable.setSpan(
                    BulletSpan(20, Color.BLACK),
                    bulletPointStartIndex + 1,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if (counter + 1 < indexes.size) {
                spannable.setSpan(
                    BulletSpan(20, Color.BLACK),
                    bulletPointStartIndex + 1,
                    indexes[counter + 1],
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (counter + 1 == indexes.size) {
                    break
                }
            }
        }
        var cursorAt = selectionStart
        val newCursorAt = cursorAt + addedLength
        // With selectionStart 1, addedLength 1 and a two-char spannable, newCursorAt 2 reaches the
        // length, so the cursor goes to 1.
        if (addedLength > 0 && cursorAt == 0 || newCursorAt >= spannable.length || newCursorAt == 0) {
            cursorAt = spannable.length -1
        } else if (newCursorAt == 2) {
            cursorAt = newCursorAt
        }
        // Detaching keeps setText from re-entering onTextChanged on its own output.
        removeTextChangedListener(textWatcher)
        setText(spannable)
        addTextChangedListener(textWatcher)
        plainText = if (spannable.last() == '\n') spannable.subSequence(0, spannable.length - 1).toString()else spannable.toString()
        if (moveCursor) {
            // Posted so the selection applies after this call returns and the new text is set.
            post { setSelection(cursorAt) }
        }

    }
}
