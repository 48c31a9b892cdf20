/*
 * Shows a question with one answer button. Tapping the button records the component's own text as
 * the answer and dismisses the model through the listener.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.view.View
import com.base.components.adapters.BaseRecyclerAdapter
import com.base.components.interfaces.AdapterItemInterface
import com.base.components.ui.BaseTextView
import com.google.android.material.button.MaterialButton
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.SingleButtonQuestionViewModel
import com.valvarex.hunted.databinding.JulieQuestionWithButtonLayoutBinding
import de.hdodenhof.circleimageview.CircleImageView

class SingleButtonQuestionViewHolder(
    private val binding: JulieQuestionWithButtonLayoutBinding,
    context: Context?,
    private val listener: ProfileAssessmentListener
) : BaseRecyclerAdapter.BaseViewHolder<AdapterItemInterface<*>>(context, binding.root) {

    private val chatterLogo: CircleImageView = binding.questionItem.avatar
    private val questionText: BaseTextView = binding.questionItem.questionText
    private val answerButton: MaterialButton = binding.button

    init {
        // The model comes from the button tag set in bindItem, so a tap before binding has no
        // model to cast.
        answerButton.setOnClickListener { v: View ->
            val model = v.tag as SingleButtonQuestionViewModel
            // The answer is the question component's text, not the button label taken from
            // createValue.
            model.component!!.answer = model.component?.text
            listener.onComponentDismissed(model)
        }
    }

    override fun bindItem(
        item: AdapterItemInterface<*>?,
        position: Int
    ) {
        val model = item as SingleButtonQuestionViewModel
        (item as SingleButtonQuestionViewModel).position = position
        chatterLogo.visibility = model.visibility
        questionText.text = model.component!!.text
        answerButton.text = model.createValue
        // A hidden model keeps the button shown but disabled.
        answerButton.isEnabled = !model.isHidden
        answerButton.tag = model
    }
}
