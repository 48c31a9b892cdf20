/*
 * Binds a question whose answers are a nested list of toggle rows, each label rendered from HTML
 * with its links sent to TncWebActivity. bindItem stores the MultiToggleChoiceModel in
 * currentModel, builds a fresh ToggleTextAdapter over the model's answers and swaps it into the
 * nested RecyclerView, then reports to the listener. Each AnswerHolder reads currentModel and the
 * nested adapter's items, so it depends on bindItem having run first. A toggle change writes
 * isChecked back to the answer, reapplies all answers to currentModel and reports again through
 * onIndexSelected.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.components.adapters.BaseRecyclerAdapter
import com.base.components.interfaces.AdapterItemInterface
import com.base.components.ui.BaseTextView
import com.valvarex.hunted.R
import com.valvarex.hunted.adapter.AnswersModel
import com.valvarex.hunted.chatbot.api_model.TAndCModel
import com.valvarex.hunted.chatbot.helpers.JulieChatDialogHelper
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.MultiToggleChoiceModel
import com.valvarex.hunted.databinding.JulieMultiToggleChoiceLayoutBinding
import com.valvarex.hunted.databinding.JulieToggleViewBinding
import com.valvarex.hunted.tnc.TncWebActivity
import com.valvarex.hunted.util.AndroidHelper

open class ToggleTypeViewHolder(
    val binding: JulieMultiToggleChoiceLayoutBinding,
    private var context: Context,
    var mProfileAssessmentListener: ProfileAssessmentListener
) :
    BaseProfileAccessViewHolder(context, binding.root, mProfileAssessmentListener) {

    /**
     * Set on each bind and read by the inner AnswerHolder, both for its enabled check and when a
     * toggle changes.
     */
    var currentModel: MultiToggleChoiceModel? = null
    private var toggleAdapter: ToggleTextAdapter? = null

    // Replaces a URL span with one that opens the link in TncWebActivity
    private fun makeLinkClickable(builder: SpannableStringBuilder, span: URLSpan, model: AnswersModel) {
        // Range and flags are read before the URL span is removed, so the replacement covers
        // exactly the same characters with the same flags.
        val start: Int = builder.getSpanStart(span)
        val end: Int = builder.getSpanEnd(span)
        val flags: Int = builder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The title is taken from the clicked widget's text between the span's captured
                // start and end when that text is Spanned. Otherwise the terms and conditions
                // string is used.
                val label = if (widget is TextView && widget.text is Spanned) widget.text as Spanned else null
                span.url?.let { url ->
                    if (url.isEmpty()) return
                    // The mobile app query flag is appended only when the URL contains a fixed
                    // substring. Any other URL is passed on unchanged.
                    val u: String = span.url + if (span.url.contains("acmehire")) "?mobileApp=true" else ""
                    val intent = Intent(context, TncWebActivity::class.java)
                    val title: String = label?.subSequence(start, end)?.toString()
                        ?: AndroidHelper.appContext.getString(R.string.terms_and_conditions)

                    // The activity receives a TAndCModel built from the title, the terms and
                    // conditions string, the adjusted URL and the answer's script.
                    intent.putExtra(
                        "tnc_script", TAndCModel(
                            title, AndroidHelper.appContext.getString(R.string.terms_and_conditions), u,
                            model.script
                        )
                    )
                    context?.startActivity(intent)
                }
            }
        }
        builder.setSpan(clickable, start, end, flags)
        builder.removeSpan(span)
    }

    fun setHtmlText(textView: BaseTextView, model: AnswersModel) {
        // Html.fromHtml with a flags argument exists only from API 24, so older devices use the
        // one-argument form.
        val html: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(model.answerOptions, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(model.answerOptions)
        }
        val strBuilder = SpannableStringBuilder(html)
        // getSpans returns an array, so spans can be replaced and removed while looping over it.
        for (span in strBuilder.getSpans(0, html.length, URLSpan::class.java)) {
            makeLinkClickable(strBuilder, span, model)
        }

        textView.text = strBuilder
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun bindItem(item: AdapterItemInterface<*>?, position: Int) {

        val model: MultiToggleChoiceModel = item as MultiToggleChoiceModel
        currentModel = model
        model.position = position
        val binding: JulieMultiToggleChoiceLayoutBinding = binding

        binding.questionItemBinding.questionText.visibility = model.hiddenVisibility
        // A new adapter is created on every bind, over the list returned by buildAnswers.
        toggleAdapter =
            ToggleTextAdapter(
                context,
                model.buildAnswers()
            )
        // The model applies its answers before the adapter is swapped in and before the listener
        // reads getVisibility.
        model.applyAnswers(model.buildAnswers(), model)
        // Passing false replaces the nested adapter without asking RecyclerView to recycle all of
        // the existing answer views.
        binding.choiceRecyclerView.swapAdapter(toggleAdapter, false)
        mProfileAssessmentListener.onIndexSelected(
            model,
            model.getVisibility(model)
        )
    }

    inner class ToggleTextAdapter(
        context: Context,
        private var list: ArrayList<AnswersModel>
    ) :
        BaseRecyclerAdapter<AnswersModel>(context, list) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // AnswerHolder is an inner class so it can reach the enclosing holder's binding,
            // currentModel and listener.
            return AnswerHolder(
                JulieToggleViewBinding.inflate(inflater, parent, false),
                context
            )
        }

    }

    inner class AnswerHolder(private val answerViewBinding: JulieToggleViewBinding, context: Context) :
        BaseRecyclerAdapter.BaseViewHolder<AnswersModel>(context, answerViewBinding.root) {
        override fun bindItem(model: AnswersModel?, position: Int) {
            val binding: JulieToggleViewBinding = answerViewBinding
            setHtmlText(binding.labelText, model!!)
            binding.labelText.tag = position
            // Clearing the listener first keeps a listener left on a recycled view from firing
            // when isChecked is set below.
            binding.toggleButton.setOnCheckedChangeListener(null)
            binding.toggleButton.isChecked = model.isChecked
            binding.toggleButton.visibility = model.isToggle
            val items: ArrayList<AnswersModel?> =
                (this@ToggleTypeViewHolder.binding.choiceRecyclerView.adapter as ToggleTextAdapter?)!!.items as ArrayList<AnswersModel?>
            binding.divider.visibility = model.getBottomPadding(items, position)
            // When isToggleEnabled is true, the toggle is made unclickable and no new listener is
            // attached.
            if (this@ToggleTypeViewHolder.currentModel!!.isToggleEnabled) {
                binding.toggleButton.isClickable = false
            } else {
                binding.toggleButton.isClickable = true
                binding.toggleButton.setOnCheckedChangeListener { toggleButton, isChecked ->
                    if (!isChecked) {
                        // Turning off a mandatory answer shows a dialog, but the change still goes
                        // through, because isChecked is written below regardless.
                        if (model.mandatory) {
                            JulieChatDialogHelper.showBaseDialog(
                                context,
                                "Message",
                                context.getString(R.string.toggling_preference_mandatory)
                            )
                        }
                    }
                    model.isChecked = isChecked
                    // All answers, including the one just changed, are reapplied to currentModel
                    // from the adapter's items before the listener is told.
                    this@ToggleTypeViewHolder.currentModel!!
                        .applyAnswers(
                            (this@ToggleTypeViewHolder.binding.choiceRecyclerView.adapter as ToggleTextAdapter?)!!.items as ArrayList<AnswersModel>,
                            this@ToggleTypeViewHolder.currentModel!!
                        )
                    mProfileAssessmentListener.onIndexSelected(
                        this@ToggleTypeViewHolder.currentModel,
                        this@ToggleTypeViewHolder.currentModel!!.getVisibility(
                            this@ToggleTypeViewHolder.currentModel!!
                        )
                    )
                }
            }
        }
    }
}
