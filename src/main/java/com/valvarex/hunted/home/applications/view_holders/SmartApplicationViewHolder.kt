/*
 * Shows a suggested job as a list card with like and dislike feedback controls, filling the same
 * job fields as ApplicationJobViewHolder from a SmartApplicationJobViewModel. The like and dislike
 * handlers write "LIKE" or "DISLIKE" into the view model's selection before telling the listener.
 * updateFeedbackState turns that selection into the card's look during bindItem. Clicks do not
 * restyle the card themselves, so a change shows only after the adapter rebinds that position.
 * Item and position reach the companion handlers through view tags set on every bind.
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
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.home.applications.application_tab.main.ApplicationTypeInterface
import com.valvarex.hunted.home.applications.view_models.SmartApplicationJobViewModel
import com.valvarex.hunted.ui.ImageRequestBuilder
import com.valvarex.hunted.ui.ItemClickListener
import com.valvarex.hunted.util.AndroidHelper

class SmartApplicationViewHolder constructor(
    context: Context,
    view: View,
    listener: ItemClickListener<ApplicationTypeInterface, String>?
) : BaseRecyclerAdapter.BaseViewHolder<ApplicationTypeInterface>(context, view) {
    private val titleView: TextView = view.findViewById(R.id.J)!!
    private val salaryView: TextView = view.findViewById(R.id.I)!!
    private val locationView: TextView = view.findViewById(R.id.H)!!
    private val lastAppliedDateView: TextView = view.findViewById(R.id.K)!!
    private val lastExpiryDateView: TextView = view.findViewById(R.id.L)!!
    private val negativeFeedbackFrameView: View = view.findViewById(R.id.M)!!
    private val positiveFeedbackLayout: ViewGroup = view.findViewById(R.id.N)!!
    private val positiveTextView: TextView = view.findViewById(R.id.P)!!
    private val positiveIconView: ImageView = view.findViewById(R.id.O)!!
    private val jobIconView: ImageView = view.findViewById(R.id.G)!!

    init {
        positiveFeedbackLayout.setOnClickListener { onLikeClicked(listener, it) }
        negativeFeedbackFrameView.setOnClickListener { onDislikeClicked(listener, it) }
        itemView.isClickable = true
        itemView.setOnClickListener { onJobCardClicked(listener, it) }

    }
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
        val applicationJob = item as SmartApplicationJobViewModel
        // Non-null assertion: an application without a job throws here.
        val job = applicationJob.application.job!!
        titleView.text = job.title
        salaryView.text = job.getSalary()
        salaryView.visibility = if (job.getSalary().isNullOrEmpty()) View.GONE else View.VISIBLE
        locationView.text = job.getJobAddress()
        lastAppliedDateView.text = applicationJob.application.appliedOn
        // Cleared so a recycled card shows no stale expiry when expiredOn is null.
        lastExpiryDateView.text = null
        applicationJob.application.expiredOn?.let {
            val startText = "expire in"
            // Only the "expire in" form is highlighted; for example, "Expire in 2 days" emphasises
            // " 2 days". Any other text, including an expired message, is shown plain.
            if (it.startsWith(startText, true)) {
                val start = it.indexOf(startText, ignoreCase = true) + startText.length
                val substring = it.substring(start)
                lastExpiryDateView.text = highlightSubstring(it, substring)
            } else lastExpiryDateView.text = applicationJob.application.expiredOn
        }
        updateFeedbackState(applicationJob)

        positiveFeedbackLayout.tag = item
        // Position is keyed by R.id.N for the two feedback views and by R.id.B for the card; each
        // handler reads the key written for its own view.
        positiveFeedbackLayout.setTag(R.id.N, position)

        negativeFeedbackFrameView.tag = item
        negativeFeedbackFrameView.setTag(R.id.N, position)

        // The same drawable serves as placeholder and error image; the logo URL is set only when
        // non-empty.
        val imageRequest = ImageRequestBuilder()
            .setPlaceholderResId(R.drawable.p)
            .setErrorResId(R.drawable.p)
            .setContext(context)
        if (job.companyJobLogoURL.isNullOrEmpty().not()) {
            imageRequest.setUrl(job.companyJobLogoURL)
        }

        imageRequest.into(jobIconView)

        itemView.tag = item
        itemView.setTag(R.id.B, position)
    }

    /**
     * Once hasSelection() is true, the dislike frame is hidden and disabled, leaving only the
     * positive layout, which then reports the choice.
     */
    private fun updateFeedbackState(applicationJob: SmartApplicationJobViewModel) {
        negativeFeedbackFrameView.isEnabled = applicationJob.hasSelection().not()
        negativeFeedbackFrameView.visibility = if (applicationJob.hasSelection()) View.GONE else View.VISIBLE
        // Matches the exact strings the click handlers write; null or any other value falls to the
        // default, unselected look.
        when (applicationJob.selection) {
            "LIKE" -> {
                positiveFeedbackLayout.apply {
                    // Colors resolve through AndroidHelper.appContext, while the strings use the
                    // holder's context.
                    setBackgroundColor(ContextCompat.getColor(AndroidHelper.appContext, R.color.l))
                }
                // The icon is cleared for both answers and restored only in the default branch, so
                // a reused card gets it back when unselected.
                positiveIconView.setImageBitmap(null)
                positiveTextView.text = context.getString(R.string.p0)
            }
            "DISLIKE" -> {
                positiveFeedbackLayout.apply {
                    setBackgroundColor(ContextCompat.getColor(AndroidHelper.appContext, R.color.j))
                }
                positiveIconView.setImageBitmap(null)
                positiveTextView.text = context.getString(R.string.o0)

            }
            else -> {
                positiveFeedbackLayout.apply {
                    setBackgroundColor(ContextCompat.getColor(AndroidHelper.appContext, R.color.a))
                }
                positiveIconView.setImageResource(R.drawable.d0)
                positiveTextView.text = context.getString(R.string.r)

            }
        }
    }


    companion object {


        /**
         * Changes the shared view model before notifying, so the listener already sees the new
         * selection.
         */
        private fun onLikeClicked(listener: ItemClickListener<ApplicationTypeInterface, String>?, likeButton: View) {
            val applicationJobViewModel = likeButton.tag as SmartApplicationJobViewModel
            val position = likeButton.getTag(R.id.N) as Int
            applicationJobViewModel.selection = "LIKE"
            listener?.onItemClick(
                position,
                applicationJobViewModel,
                "applicationSmartCardLikeClicked"
            )


        }

        private fun onDislikeClicked(listener: ItemClickListener<ApplicationTypeInterface, String>?, dislikeButton: View) {
            val applicationJobViewModel = dislikeButton.tag as SmartApplicationJobViewModel
            val position = dislikeButton.getTag(R.id.N) as Int
            // Set before the listener call, as in onLikeClicked, so a rebind shows the dislike
            // state.
            applicationJobViewModel.selection = "DISLIKE"

            listener?.onItemClick(
                position,
                applicationJobViewModel,
                "applicationSmartCardDislikeClicked"
            )


        }


        /**
         * Reads the position stored under R.id.B on the card; a click before the first bind fails
         * this cast.
         */
        private fun onJobCardClicked(listener: ItemClickListener<ApplicationTypeInterface, String>?, applyButton: View) {
            val applicationJobViewModel = applyButton.tag as SmartApplicationJobViewModel

            val position = applyButton.getTag(R.id.B) as Int
            listener?.onItemClick(
                position,
                applicationJobViewModel,
                "applicationSmartJobCardClicked"
            )


        }
    }
}
