/*
 * Builds a yes/no questionnaire inside one list row. bindItem clears the content layout and
 * inflates one row for each question the CustomQuestionViewModel reports, then fills each row's
 * text, button backgrounds and text colors from the model. The yes and no buttons of every row
 * share this holder as their click listener and carry the question index as their tag. A click
 * writes "Yes" or "No" into the model for that index and passes the whole model to the
 * ProfileAssessmentListener. The buttons' look changes only on a later bindItem.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.base.components.adapters.BaseRecyclerAdapter
import com.base.components.interfaces.AdapterItemInterface
import com.base.components.ui.BaseButtonView
import com.base.components.ui.BaseTextView
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.CustomQuestionViewModel
import com.valvarex.hunted.databinding.JulieCompleteApplicationViewLayoutBinding

class CustomQuestionViewHolder(
    private val binding: JulieCompleteApplicationViewLayoutBinding, context: Context,
    private val listener: ProfileAssessmentListener
) :
    BaseRecyclerAdapter.BaseViewHolder<AdapterItemInterface<*>>(context, binding.root),
    View.OnClickListener {

    /**
     * Holds the item bound last so onClick can reach it; it stays null until bindItem runs.
     */
    private var model: CustomQuestionViewModel? = null
    override fun bindItem(item: AdapterItemInterface<*>, position: Int) {
        val responseModel = item as CustomQuestionViewModel
        model = responseModel
        model!!.position = position
        val customQuestionCount = model!!.questionCount
        // Rows from an earlier bind of this reused holder are dropped first. With questionCount 3
        // the layout ends with exactly rows 0, 1 and 2; with 0 it stays empty.
        binding.contentLayout.removeAllViews()
        for (i in 0 until customQuestionCount) {
            val dynamicQuestion =
                LayoutInflater.from(context).inflate(
                    R.layout.a1, binding.contentLayout,
                    false
                )
            val questionRootView =
                dynamicQuestion.findViewById<View>(R.id.l8) as RelativeLayout
            val questionTextView =
                dynamicQuestion.findViewById<View>(R.id.f9) as BaseTextView
            val yes = dynamicQuestion.findViewById<View>(R.id.Od) as BaseButtonView
            val no = dynamicQuestion.findViewById<View>(R.id.P7) as BaseButtonView
            questionTextView.text = model!!.getQuestionText(i)
            // The last question gets no bottom margin
            if (i == customQuestionCount - 1) {
                try {
                    // The cast works only when the params made for contentLayout are
                    // LinearLayout.LayoutParams; any other type goes to the catch below.
                    val params =
                        questionRootView.layoutParams as LinearLayout.LayoutParams
                    params.setMargins(
                        params.leftMargin,
                        params.topMargin,
                        params.rightMargin,
                        0
                    )
                    questionRootView.layoutParams = params
                } catch (ignored: Exception) {
                    // Keep the original margins if the params can't be adjusted
                }

            }
            yes.setBackgroundResource(model!!.getAnswerIcon(i, "Yes"))
            yes.setTextColor(model!!.getAnswerColor(i, "Yes"))
            no.setBackgroundResource(model!!.getAnswerIcon(i, "No"))
            no.setTextColor(model!!.getAnswerColor(i, "No"))
            yes.setOnClickListener(this)
            no.setOnClickListener(this)
            // One listener serves all rows, so the index tells onClick which question was
            // answered.
            yes.tag = i
            no.tag = i
            binding.contentLayout.addView(dynamicQuestion)


        }

    }

    override fun onClick(view: View) {
        // The view id tells yes from no; clicks from any other view are ignored.
        if (view.id == R.id.Od) {
            model!!.setAnswer(view.tag as Int, "Yes")
            listener.onComponentSelected(model)
        } else if (view.id == R.id.P7) {
            model!!.setAnswer(view.tag as Int, "No")
            listener.onComponentSelected(model)
        }
    }
}
