/*
 * Shows one job application as a list card: bindItem fills the title, salary, location, applied
 * and expiry dates, the apply button and the company logo from an ApplicationJobViewModel. The
 * click listeners are attached once in init. bindItem stores the current item and position as tags
 * on the button and the card, and the companion handlers read those tags back and pass them to the
 * listener with an action string. A click before the first bind would fail the tag casts.
 */
package com.valvarex.hunted.home.applications.view_holders

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.home.applications.application_tab.main.ApplicationTypeInterface
import com.valvarex.hunted.home.applications.view_models.ApplicationJobViewModel
import com.valvarex.hunted.ui.ImageRequestBuilder
import com.valvarex.hunted.ui.ItemClickListener

class ApplicationJobViewHolder constructor(
    context: Context,
    view: View,
    listener: ItemClickListener<ApplicationTypeInterface, String>?
) : BaseRecyclerAdapter.BaseViewHolder<ApplicationTypeInterface>(
    context,
    view
) {
    private val titleView: TextView = view.findViewById(R.id.J)!!
    private val salaryView: TextView = view.findViewById(R.id.I)!!
    private val locationView: TextView = view.findViewById(R.id.H)!!
    private val lastAppliedDateView: TextView = view.findViewById(R.id.K)!!
    private val lastExpiryDateView: TextView = view.findViewById(R.id.L)!!
    private val applyButton: TextView = view.findViewById(R.id.w)!!
    private val iconView: ImageView = view.findViewById(R.id.G)!!

    init {
        applyButton.setOnClickListener { onApplyClicked(listener, it) }
        itemView.isClickable = true
        itemView.setOnClickListener { onCardClicked(listener, it) }
    }

    /**
     * Matched case-insensitively at the start of expiredOn to pick how the expiry text is
     * highlighted.
     */
    private val expireInPrefix = "expire in"
    private val expiredText = "is expired"
    @Suppress("SameParameterValue")
    private fun highlightSubstring(str: String, substring: String): CharSequence {
        return if (!str.contains(substring)) str
        else SpannableStringBuilder().apply {
            append(str)
            val start = str.indexOf(substring)
            setSpan(StyleSpan(Typeface.BOLD), start,start + substring.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.BLACK), start,start + substring.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    override fun bindItem(item: ApplicationTypeInterface, position: Int) {
        val applicationJob = item as ApplicationJobViewModel
        // Non-null assertion: an application without a job throws here.
        val job = applicationJob.application.job!!
        titleView.text = job.title
        salaryView.text = job.getSalary()

        // The salary row collapses when there is no salary text.
        salaryView.visibility = if (job.getSalary().isNullOrEmpty()) View.GONE else View.VISIBLE
        locationView.text = job.getJobAddress()

        lastAppliedDateView.text = applicationJob.application.appliedOn
        // Cleared first so a reused card does not keep an old expiry when expiredOn is null.
        lastExpiryDateView.text = null
        val expireText = applicationJob.application.expiredOn
        expireText?.let {
            when {
                it.startsWith(expireInPrefix, true) -> {
                    // Example: "Expire in 3 days" gives start 9 and substring " 3 days", so only
                    // the remaining time is emphasised.
                    val start = it.indexOf(expireInPrefix, ignoreCase = true) + expireInPrefix.length
                    val substring = it.substring(start)
                    lastExpiryDateView.text = highlightSubstring(it, substring)
                }
                it.startsWith(expiredText, true) -> {
                    // Here start is 0, so the whole "is expired" message is emphasised.
                    val start = it.indexOf(expiredText, ignoreCase = true)
                    val substring = it.substring(start)
                    lastExpiryDateView.text = highlightSubstring(it, substring)
                }
                else -> {
                    lastExpiryDateView.text = applicationJob.application.expiredOn
                }
            }
        }


        // Once the item is selected, the button is disabled and shows the after-reply message.
        applyButton.isEnabled = !applicationJob.selected
        applyButton.text = if (applicationJob.selected) applicationJob.application.actionMessageAfterReply
        else applicationJob.application.actionMessage

        // Visibility depends only on actionMessage, even when the after-reply text is shown.
        applyButton.visibility =
            if (applicationJob.application.actionMessage.isNullOrEmpty().not()) View.VISIBLE else View.GONE

        // Read back by onApplyClicked; refreshed on every bind because the holder is reused for
        // other rows.
        applyButton.tag = item
        applyButton.setTag(R.id.B , position)

        // The same drawable serves as placeholder and error image; a URL is added only when one is
        // present.
        val imageRequest = ImageRequestBuilder()
            .setPlaceholderResId(R.drawable.p)
            .setErrorResId(R.drawable.p)
            .setContext(context)
        if(job.companyJobLogoURL.isNullOrEmpty().not()) {
            imageRequest.setUrl(job.companyJobLogoURL)
        }

        imageRequest.into(iconView)

        itemView.tag = item
        itemView.setTag(R.id.B , position)
    }

    companion object {
        private fun onApplyClicked(listener: ItemClickListener<ApplicationTypeInterface, String>?, applyButton: View) {
            val applicationJobViewModel = applyButton.tag as ApplicationJobViewModel
            val position = applyButton.getTag(R.id.B) as Int
            listener?.onItemClick(
                position,
                applicationJobViewModel,
                "applicationApplyClicked"
            )

        }

        /**
         * The parameter is the card view here, despite its name; its tags come from the end of
         * bindItem.
         */
        private fun onCardClicked(listener: ItemClickListener<ApplicationTypeInterface, String>?, applyButton: View) {
            val applicationJobViewModel = applyButton.tag as ApplicationJobViewModel

            val position = applyButton.getTag(R.id.B) as Int
            listener?.onItemClick(
                position,
                applicationJobViewModel,
                "applicationJobCardClicked"
            )


        }
    }
}
