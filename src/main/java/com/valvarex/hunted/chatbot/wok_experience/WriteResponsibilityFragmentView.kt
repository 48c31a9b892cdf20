/*
 * Shows an editor where job responsibilities are typed as a bulleted list, and hands the result to
 * a listener. Inflation binds the views and registers a text watcher. When typing adds text at the
 * start or adds a line break, the watcher rebuilds the text through setTextWithBullets, which puts
 * a bullet on each line that follows a line break and moves the cursor. The watcher is detached
 * while the text is replaced, so the rewrite does not re-enter it. Buttons call back to the
 * listener given to setListenerAttachedToFragment, and the submit button splits the text into
 * cleaned, non-empty lines.
 */
package com.valvarex.hunted.chatbot.wok_experience

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BulletSpan
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.WriteResponsibilityFragmentBinding
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.CustomTextWatcher
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import kotlin.jvm.JvmOverloads

class WriteResponsibilityFragmentView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attributeSet, defStyle) {

    /**
     * Last bullet-formatted text, minus one trailing line break; only setTextWithBullets writes
     * it.
     */
    private var currentText: String = ""

    lateinit var binding: WriteResponsibilityFragmentBinding
    /**
     * As a lateinit, reading it before setListenerAttachedToFragment runs throws, so it must be
     * set before any button click is handled.
     */
    lateinit var listener: WriteResponsibilityFragmentListener


    /**
     * Returns the start offset of each match, left to right. The pattern is a regex, not a
     * literal, and a null input gives an empty list.
     */
    private fun indexesOf(input: String?, pattern: String, ignoreCase: Boolean): List<Int> {
        if (input == null) return emptyList()
        val regex = if (ignoreCase) Regex(pattern, RegexOption.IGNORE_CASE) else Regex(pattern)
        return regex.findAll(input).map(MatchResult::range).map(IntRange::first).toList()
    }

    fun setTextWithBullets(
        text: String,
        restoreCursor: Boolean,
        insertedCharCount: Int
    ) {
        Logger.logDebug("!!!! text is $text")
        val ssb = SpannableStringBuilder(text)
        val listOfOccurence = indexesOf(text, "\n", false)

        Logger.logDebug("!!!! listOfOccurence is ${listOfOccurence.size}")
        // Each line break opens a bullet span that runs from the next character up to the
        // following break, or to the end of the text for the last break, so text before the first
        // break gets no bullet. For "\nA\nB" the breaks are at 0 and 2, giving spans [1,2) over A
        // and [3,4) over B.
        for (i in 0 until listOfOccurence.size) {
            val l = listOfOccurence[i]
            Logger.logDebug("i is $i and value is ${l} size is ${listOfOccurence.size}")
            if (i == listOfOccurence.size - 1) {
                Logger.logDebug("inside text.length")
                ssb.setSpan(
                    BulletSpan(20, Color.BLACK),
                    listOfOccurence[i] + 1,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                Logger.logDebug("inside else ")
                if (i + 1 < listOfOccurence.size) {
                    ssb.setSpan(
                        BulletSpan(20, Color.BLACK),
                        listOfOccurence[i] + 1,
                        listOfOccurence[(i + 1)],
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    if (i + 1 == listOfOccurence.size)
                        break

                }
            }
        }
        // Read before setText replaces the text, so this is the cursor position at the time of the
        // call.
        val selectionStart = binding.responsibilityTextField.selectionStart
        var newSelection = selectionStart + insertedCharCount
        // A target inside the text and not at 0 falls back to the old cursor unless it equals 2;
        // any other target moves the cursor to the end. With cursor 5, 1 char inserted and length
        // 10, the target 6 becomes 5; with cursor 1 and 1 inserted it stays 2; with cursor 9 and 1
        // inserted it becomes 10.
        newSelection = when {
            newSelection < ssb.length && newSelection != 0 -> if (newSelection == 2) newSelection else selectionStart
            else -> ssb.length
        }

        Logger.logError("Values - ${selectionStart}  ${insertedCharCount}  ${ssb.length}")
        // setText fires onTextChanged, which would call this method again, so the watcher is
        // removed around it.
        binding.responsibilityTextField.removeTextChangedListener(textWatcher)
        binding.responsibilityTextField.setText(ssb)
        binding.responsibilityTextField.addTextChangedListener(textWatcher)
        // If text ends with a newline, remove it for showing final state
        val newText = if (ssb.last() == '\n') {
            ssb.subSequence(0, ssb.length - 1).toString()
        } else {
            ssb.toString()
        }

// Update the currentText property
        currentText = newText
        // Posted to the view's queue so the selection is applied after the current text-change
        // callback has returned.
        if (restoreCursor) {
            binding.responsibilityTextField.post { binding.responsibilityTextField.setSelection(newSelection) }
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Must run here, after the children exist, because setData, setTextWithBullets and all
        // click handlers read binding.
        binding = WriteResponsibilityFragmentBinding.bind(this)
        binding.button.setOnClickListener { onCancelClick() }
        binding.writeButton.setOnClickListener { onBackClick() }
        binding.typeButton.setOnClickListener { showCustomInput() }

        binding.subscribeButton.setOnClickListener { submitResponsibilities() }

        binding.responsibilityTextField.addTextChangedListener(textWatcher)

    }

    fun setData(model: WorkResponsibilityViewModel) {
        // The title is a string resource formatted with the model's microRole value.
        binding.describeResponsibility.text = AndroidHelper.appContext.getString(R.string.write_responsibilities_title, model.microRole.value)
    }

    fun setListenerAttachedToFragment(writeResponsibilityFragmentListener: WriteResponsibilityFragmentListener) {
        listener = writeResponsibilityFragmentListener
    }

    private fun onCancelClick() {
        listener.onCancel()
    }


    private fun onBackClick() {
        listener.navigateToCustomResponsibilities()
    }

    private fun showCustomInput() {
        // Logs the screen-open event, then reveals the input area and its submit button.
        JulieExperienceEventHelper.trackScreenOpenEvent("custom_responsibilities")
        binding.subscribeLayout.visibility = View.VISIBLE
        binding.subscribeButton.visibility = View.VISIBLE
    }


    /**
     * With no network a toast is shown and nothing is sent. Otherwise each line has backslashes
     * removed and is trimmed. Lines empty after trimming are dropped. Text with no non-empty line
     * shows an error toast instead.
     */
    private fun submitResponsibilities() {
        if (Utils.isNetworkConnected()) {
            val resp = binding.responsibilityTextField.text.toString()
            if (TextUtils.isEmpty(resp.replace("\\", "").trim())) {
                Utils.showToast(
                    AndroidHelper.appContext,
                    Utils.getStringResource(R.string.responsibilities_empty_error)
                )
            } else {
                val list =
                    arrayListOf<String>()

                // Each line is cleaned on its own: the lines "", "A\b", "  " and " C" give the
                // list [Ab, C].
                for(it in resp.split("\n"))
                {
                    val replace = it.replace("\\", "").trim()
                    if(!TextUtils.isEmpty(replace))
                    list.add(replace)
                }



                listener.onResponsibilitiesSelected(list)

            }
        } else {
            Utils.showToast(
                AndroidHelper.appContext,
                Utils.getStringResource(R.string.no_internet_connection)
            )
        }
    }

    private val textWatcher = object : CustomTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Only net growth is handled, so deletions and replacements by text of equal or
            // shorter length leave the text as it is.
            if (count > before) {
                // Away from the start, only react when the added text holds a new line
                if (start == 0 || s?.subSequence(start, start + count)?.contains('\n') == true) {


                    // Text that does not end in a line break gets one prepended, which gives its
                    // first line a bullet. Typing A into an empty field passes "\nA" with a cursor
                    // shift of 1.
                    val textChange = if (s!!.endsWith('\n', true).not()) "\n$s" else s
                    setTextWithBullets(textChange.toString(), true, count - before)


                }
            }

        }
    }

}
