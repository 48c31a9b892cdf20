/*
 * Binds a language card. The header comes from the model, and the summary is an HTML string built
 * by LanguageAnswerModel from the first entry's data and rendered into the middle text view.
 * Tapping the action text sends the stored model to listener.onShowContent, which depends on
 * bindItem having stored it.
 */
package com.valvarex.hunted.profileEdit.viewholder

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import com.base.components.adapters.BaseRecyclerAdapter
import com.base.components.ui.BaseTextView
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.language.LanguageAnswerModel
import com.valvarex.hunted.databinding.EditLanguageLayoutBinding
import com.valvarex.hunted.profileEdit.interfaces.ProfileEditionListener
import com.valvarex.hunted.profileEdit.model.ContentModel
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType

class EditLanguageViewHolder(
    private val binding: EditLanguageLayoutBinding,
    context: Context,
    private val listener: ProfileEditionListener
) : BaseRecyclerAdapter.BaseViewHolder<ContentModel>(context, binding.root) {
    /**
     * The three text views are captured once in init and reused on every bind.
     */
    private val languageHeader: BaseTextView
    private val editButton: BaseTextView
    private val userLanguages: BaseTextView
    private var content: ContentModel? = null

    init {
        languageHeader = binding.secondText
        editButton = binding.firstText
        userLanguages = binding.thirdText
        editButton.setOnClickListener { onEditClicked(it) }
    }

    private fun onEditClicked(it: View) {
        listener.onShowContent(content!!)
    }

    override fun bindItem(item: ContentModel, position: Int) {
        languageHeader.typeface = AppFontHelper.getTypeface(FontType.semiBold)
        editButton.typeface = AppFontHelper.getTypeface(FontType.semiBold)
        this.content = item
        languageHeader.text = item.header
        // From API 24 on, fromHtml takes FROM_HTML_MODE_LEGACY, and older versions use the
        // single-argument overload; both render the same summary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            userLanguages.text = Html.fromHtml(
                LanguageAnswerModel.buildHtmlSummary(
                    content!!.content[0].data
                ), Html.FROM_HTML_MODE_LEGACY
            )
        else
            userLanguages.text = Html.fromHtml(
                LanguageAnswerModel.buildHtmlSummary(
                    content!!.content[0].data
                )
            )

        // The action label comes from the first entry, and its color follows the same
        // case-insensitive "+Add" check as the other cards.
        editButton.text = content!!.content[0].actionLabel
        editButton.setTextColor(
            if (editButton.text.toString()
                    .equals("+Add", true)
            ) ContextCompat.getColor(context, R.color.add_action_text) else ContextCompat.getColor(context, R.color.edit_action_text)
        )
    }
}
