/*
 * Builds a help pop-up after inflation by filling the buttons container with one row per frequent
 * question from DataProvider, followed by a contact-us row. Each row shows a header, a message
 * that is hidden when empty, and a list of tip rows. Tapping the header expands or collapses the
 * row's summary and rotates its arrow, logging analytics only on expand. The contact-us row logs
 * analytics and passes an email model to ContactUsHelper.
 */
package com.valvarex.hunted.chatbot.julie_help_center

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.base.components.ui.BaseTextView
import com.valvarex.hunted.R
import com.valvarex.hunted.account.contact_us.ContactUsDataModel
import com.valvarex.hunted.account.contact_us.ContactUsHelper
import com.valvarex.hunted.chatbot.helpers.JulieAnalyticsEventHelper
import com.valvarex.hunted.databinding.HelpPhraseDialogBinding
import com.valvarex.hunted.onboarding_experiment.DataProvider
import com.valvarex.hunted.util.AndroidHelper

class FrequentQuestionPopUpView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    private lateinit var binding: HelpPhraseDialogBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // onFinishInflate runs once the XML children exist, so binding to this view finds them
        // here.
        binding = HelpPhraseDialogBinding.bind(this)
        // Clears any children declared in XML so that only the generated rows remain.
        binding.buttonsLayout.removeAllViews()

        val frequentQuestions = DataProvider.getFrequentQuestions()
        val layoutInflater = LayoutInflater.from(context)

        repeat(frequentQuestions.size) {
            // binding.root only supplies the layout params; attachToRoot is false because the row
            // is added to buttonsLayout instead.
            val root = layoutInflater.inflate(R.layout.frequent_question_item, binding.root, false)
            val tipsLayout: LinearLayoutCompat = root.findViewById<LinearLayoutCompat>(R.id.tips_layout)!!
            val headerText: BaseTextView = root.findViewById<BaseTextView>(R.id.header_text)!!
            val messageText: BaseTextView = root.findViewById<BaseTextView>(R.id.message_text)!!
            val arrowIcon: AppCompatImageView = root.findViewById<AppCompatImageView>(R.id.arrow_icon)!!
            val summaryLayout = root.findViewById<RelativeLayout>(R.id.summary_layout)!!

            headerText.text = frequentQuestions[it].header
            messageText.visibility = getSummaryVisibility(frequentQuestions[it].message)
            messageText.text = frequentQuestions[it].message

            // Drops placeholder children from the item layout before one tip view is added per tip
            // string, in list order.
            tipsLayout.removeAllViews()
            for (index in frequentQuestions[it].tips.indices) {
                val tipView = layoutInflater.inflate(R.layout.frequent_question_tip_item, binding.root, false)
                tipView.findViewById<BaseTextView>(R.id.tip_text)!!.text = frequentQuestions[it].tips[index]
                tipsLayout.addView(tipView)
            }

            // Inside this lambda, it is the clicked view, not the question index.
            headerText.setOnClickListener {
                toggleSummary(summaryLayout, arrowIcon, headerText, it)
            }

            binding.buttonsLayout.addView(root)
        }

        val contactUsRoot = layoutInflater.inflate(R.layout.frequent_question_contact_us_item, binding.root, false)
        contactUsRoot.setOnClickListener {
            onContactUsClicked(contactUsRoot)
        }

        binding.buttonsLayout.addView(contactUsRoot)
    }

    private fun toggleSummary(summaryLayout: RelativeLayout, arrowIcon: AppCompatImageView, headerText: BaseTextView, view: View) {
        // Any state other than VISIBLE, including INVISIBLE, counts as collapsed and expands; 180
        // degrees flips the arrow and 0 restores it.
        if (summaryLayout.visibility == View.VISIBLE) {
            summaryLayout.visibility = View.GONE
            arrowIcon.rotation = 0F
        } else {
            JulieAnalyticsEventHelper.trackHelpActionClick(headerText.text.toString())

            summaryLayout.visibility = View.VISIBLE
            arrowIcon.rotation = 180F
        }
    }

    private fun onContactUsClicked(view: View) {
        val issueText = AndroidHelper.appContext.getString(R.string.help_phrase_issue)
        JulieAnalyticsEventHelper.trackHelpActionClick(issueText)

        val context = context
        // Built from two string resources plus a fixed request text, then sent with this view's
        // context.
        val data = ContactUsDataModel(
            AndroidHelper.appContext.getString(R.string.customer_issue_email),
            "I need help please",
            AndroidHelper.appContext.getString(R.string.sending_email)
        )
        ContactUsHelper.sendEmail(context, data)
    }

}
