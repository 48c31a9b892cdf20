/*
 * Builds a consent sentence with two links, taken from the configuration's terms and privacy URLs,
 * and shows it in the bound content view. Once inflation finishes, the HTML text is parsed into
 * spans. Each URLSpan is swapped for a ClickableSpan over the same range, and LinkMovementMethod
 * makes those spans respond to taps. A tap packs a title, the URL and a page-cleanup JavaScript
 * snippet into a TAndCModel. That model goes to a TncDialogFragment together with the activity's
 * search query.
 */
package com.valvarex.hunted.terms_condition_links

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import com.base.components.ui.BaseTextView
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.chatbot.api_model.TAndCModel
import com.valvarex.hunted.databinding.TermsConditionPolicyLinksBinding
import com.valvarex.hunted.tnc.TncDialogFragment
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.ViewUtils

class TermsPolicyLinksView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleRes: Int = 0):
    BaseTextView(context, attributeSet, defStyleRes) {
    private lateinit var binding: TermsConditionPolicyLinksBinding
    override fun onFinishInflate() {
        super.onFinishInflate()
        // binding must be assigned before setupPolicyText runs, because that method writes to
        // binding.contentView.
        binding = TermsConditionPolicyLinksBinding.bind(this)
        setupPolicyText()
    }

    fun setupPolicyText() {
        val termsUrl = ConfigurationManager.configuration.termsUrl
        val privacyUrl = ConfigurationManager.configuration.privacyUrl
        val target = "<a href=\"$termsUrl\"> T&Cs</a> and <a href=\"$privacyUrl\">Privacy Policy</a>"
        val formattedText = ViewUtils.parseHtml("By continuing you agree to our $target")
        val spannable = SpannableStringBuilder(formattedText)
        // Parsing the HTML yields one URLSpan per anchor, so this array holds the terms link and
        // the privacy link.
        val urlSpans: Array<URLSpan> =
            spannable.getSpans(0, formattedText.length, URLSpan::class.java)
        for (urlSpan in urlSpans) {
            makeLinkClickable(spannable, urlSpan)
        }
        binding.contentView.text = spannable
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans, and
        // the links would be inert.
        binding.contentView.movementMethod = LinkMovementMethod.getInstance()
    }

    // Replaces the URL span with one that opens the page in the in-app dialog
    private fun makeLinkClickable(
        strBuilder: SpannableStringBuilder,
        span: URLSpan
    ) {
        // Start, end and flags are read while the URLSpan is still attached, so the replacement
        // covers exactly the same characters with the same flags.
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val url = span.url
                // A link with a null or empty href is ignored on tap, and no dialog opens.
                if (url.isNullOrEmpty())
                    return
                // The title choice rests only on the substring: a URL containing
                // "terms-conditions" gets the terms title, and any other URL, the privacy link
                // included, gets the privacy title.
                val title = if (url.contains("terms-conditions")) {
                    AndroidHelper.appContext.getString(R.string.terms_conditions_text)
                } else AndroidHelper.appContext.getString(R.string.privacy_policy_text)

                val model = TAndCModel(
                    key = title,
                    title = title,
                    url = span.url
                )
                // The script is a javascript: URL that TncView loads into its web view after the
                // page loads.
                model.script = buildHideElementsScript()
                showTncDialog(model)
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        // Removing the URLSpan stops its default click handling, which would open the link through
        // an ACTION_VIEW intent instead of the in-app dialog.
        strBuilder.removeSpan(span)
    }

    private fun showTncDialog(tAndCModel: TAndCModel) {
        // The context must be a BaseActivity. Its search query becomes the "token" argument, which
        // TncView sends as the AUTH-TOKEN header.
        val activity = context as BaseActivity
        val tncDialog = TncDialogFragment()
        val bundle = Bundle()
        bundle.putString("token", activity.getSearchQuery())
        bundle.putParcelable("model", tAndCModel)
        tncDialog.arguments = bundle
        tncDialog.show(activity.supportFragmentManager, null)
    }

    /**
     * The snippet pads the body top by 64px. It then removes the first header element and the
     * first element of each of two class names, each step guarded by a length check so a missing
     * element causes no script error.
     */
    private fun buildHideElementsScript() =
        "javascript:(" +
                "function() {" +
                "document.body.style.paddingTop = '64px';" +
                "if(document.getElementsByTagName('header').length > 0)" +
                "document.getElementsByTagName('header')[0].remove();" +
                "if(document.getElementsByClassName('locales-bar_close__VyReJ').length > 0)" +
                "document.getElementsByClassName('locales-bar_close__VyReJ')[0].remove();" +
                "if(document.getElementsByClassName('footer_footer___e0bO').length > 0)" +
                "document.getElementsByClassName('footer_footer___e0bO')[0].remove();" +
                "})()"
}
