/*
 * Shows a mixed list of job cards and header rows in a RecyclerView, choosing a layout for each
 * row from the flags and card type of its job. getItemViewType maps each row to a view-type
 * constant. onCreateViewHolder inflates the matching binding and wraps it in a holder that shares
 * the adapter's context and click listener. onBindViewHolder hands the row's model, the current
 * jobSeeker and the position to that holder, and setClickListener must run before any holder is
 * created.
 */
package com.valvarex.hunted.home

import com.valvarex.hunted.domain.Job
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.ExternalJobCardBinding
import com.valvarex.hunted.databinding.JobTypeSentimentTrackerLayoutBinding
import com.valvarex.hunted.databinding.NoResultLayoutBinding
import com.valvarex.hunted.databinding.SavedJobsExpiryHeaderBinding
import com.valvarex.hunted.databinding.SearchListHeaderBinding
import com.valvarex.hunted.databinding.TotalCountHeaderBinding
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.home.view_holders.AbstractJobTypeViewHolder
import com.valvarex.hunted.home.view_holders.DefaultViewHolder
import com.valvarex.hunted.home.view_holders.ExternalJobTypeViewHolder
import com.valvarex.hunted.home.view_holders.ExternalJobTypeViewHolderWithMessage
import com.valvarex.hunted.home.view_holders.HeaderTypeViewHolder
import com.valvarex.hunted.home.view_holders.NoResultViewHolder
import com.valvarex.hunted.home.view_holders.ResultCountHeader
import com.valvarex.hunted.home.view_holders.SavedJobExpiryHeaderViewHolder
import com.valvarex.hunted.home.view_holders.SentimentTrackerJobViewHolder
import com.valvarex.hunted.home.view_models.JobCardViewModel
import java.util.Locale

class JobTypeAdapter(
    activity: Activity?,
    list: List<JobCardViewModel?>?,
) : BaseRecyclerAdapter<JobCardViewModel?>(
        activity,
        list,
    ) {
        /**
         * Reading this in onCreateViewHolder before setClickListener has run throws
         * UninitializedPropertyAccessException, and each holder keeps the listener it was given at
         * creation.
         */
        lateinit var mListener: ItemClickListener<Job>
        /**
         * Passed to every bind and may stay null; a new value only reaches rows bound after it is
         * set.
         */
        var jobSeeker: JobSeeker? = null

        init {
            // The base adapter's context is taken from the activity, and the default branch of
            // onCreateViewHolder casts it back to Activity, so that branch needs a non-null
            // Activity.
            context = activity
        }

        override fun removeItem(position: Int) {
            // Throws IndexOutOfBoundsException when position is outside the list;
            // notifyDataSetChanged then rebinds every visible row, so the positions passed to
            // holders stay current.
            items.removeAt(position)
            notifyDataSetChanged()
        }

        /**
         * The flag checks run in a fixed order and the first true one wins, so a job flagged as
         * both section header and sentiment tracker shows as a section header; only plain cards
         * reach the cardType check.
         */
        override fun getItemViewType(position: Int): Int {
            // The cast fails on a null item, so although the list type allows null entries, every
            // bound position needs a non-null model.
            val card = (items[position] as JobCardViewModel).job
            if (card.isSectionHeader()) {
                return TYPE_SECTION_HEADER
            }
            if (card.isTotalResultHeader()) {
                return TYPE_TOTAL_RESULT_FOUND_HEADER
            }

            if (card.isSavedJobsExpiryHeader()) {
                return TYPE_SAVED_JOB_EXPIRY_HEADER
            }

            if (card.isSentimentTracker()) {
                return TYPE_SENTIMENT_TRACKER_CARD
            }

            if (card.isNoResultScreen()) {
                return TYPE_NO_RESULT_SCREEN
            }
            // A null or empty cardType becomes "" and falls to TYPE_DEFAULT. For example, "Native"
            // lowercases to "native" and gives TYPE_EXTERNAL_JOB_WITH_MESSAGE (4), while
            // "sponsored" gives TYPE_DEFAULT (7).
            val type = if (TextUtils.isEmpty(card.cardType)) "" else card.cardType!!
            return when (type.lowercase(Locale.getDefault())) {
                "organic", "native", "web" -> TYPE_EXTERNAL_JOB_WITH_MESSAGE
                else -> TYPE_DEFAULT
            }
        }

        fun setClickListener(mListener: ItemClickListener<Job>) {
            this.mListener = mListener
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            // Holders are reused across positions, so the row and its b0 child are made visible
            // again before binding, undoing any hiding that a previous bind left; the child lookup
            // is null-safe because not every layout has it.
            holder.itemView.isVisible = true
            holder.itemView.findViewById<View>(R.id.b0)?.isVisible = true
            // After the base bind runs, the cast below holds because each holder built in
            // onCreateViewHolder is typed as AbstractJobTypeViewHolder.
            super.onBindViewHolder(holder, position)
            (holder as AbstractJobTypeViewHolder).bind(items[position] as JobCardViewModel, jobSeeker, position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            // Every branch assigns the holder, and each inflates with attachToRoot false, leaving
            // RecyclerView to attach the row itself.
            var holder: AbstractJobTypeViewHolder
            when (viewType) {
                TYPE_EXTERNAL_JOB -> {
                    val binding = ExternalJobCardBinding.inflate(inflater, parent, false)
                    holder =
                        ExternalJobTypeViewHolder(
                            binding,
                            context,
                            mListener,
                        )
                }

                TYPE_SECTION_HEADER -> {
                    val searchListHeaderBinding = SearchListHeaderBinding.inflate(inflater, parent, false)
                    holder = HeaderTypeViewHolder(searchListHeaderBinding, context, mListener)
                }

                TYPE_TOTAL_RESULT_FOUND_HEADER -> {
                    val totalCountHeaderBinding = TotalCountHeaderBinding.inflate(inflater, parent, false)
                    holder = ResultCountHeader(totalCountHeaderBinding, context, mListener)
                }

                TYPE_EXTERNAL_JOB_WITH_MESSAGE -> {
                    val externalJobCardBinding = ExternalJobCardBinding.inflate(inflater, parent, false)
                    holder = ExternalJobTypeViewHolderWithMessage(externalJobCardBinding, context, mListener)
                }

                TYPE_SAVED_JOB_EXPIRY_HEADER -> {
                    val savedJobsExpiryHeaderBinding = SavedJobsExpiryHeaderBinding.inflate(inflater, parent, false)
                    holder = SavedJobExpiryHeaderViewHolder(savedJobsExpiryHeaderBinding, context, mListener)
                }

                TYPE_SENTIMENT_TRACKER_CARD -> {
                    val sentimentTrackerJobTypeLayoutBinding = JobTypeSentimentTrackerLayoutBinding.inflate(inflater, parent, false)
                    holder = SentimentTrackerJobViewHolder(sentimentTrackerJobTypeLayoutBinding, context, mListener)
                }

                TYPE_NO_RESULT_SCREEN -> {
                    val noResultLayoutBinding = NoResultLayoutBinding.inflate(inflater, parent, false)
                    holder = NoResultViewHolder(noResultLayoutBinding, context, mListener)
                }

                else -> {
                    // Unlike the other branches, this one inflates a plain layout through the
                    // Activity's own inflater, so it relies on context being an Activity.
                    val view = (context as Activity).layoutInflater.inflate(R.layout.default_in_list_view, parent, false)
                    holder = DefaultViewHolder(view, context, mListener)
                }
            }

            return holder
        }

        companion object {
            // View types returned by getItemViewType and handled in onCreateViewHolder
            private const val TYPE_EXTERNAL_JOB = 1
            private const val TYPE_SECTION_HEADER = 2
            private const val TYPE_EXTERNAL_JOB_WITH_MESSAGE = 4
            private const val TYPE_TOTAL_RESULT_FOUND_HEADER = 5
            private const val TYPE_DEFAULT = 7
            private const val TYPE_SAVED_JOB_EXPIRY_HEADER = 8
            private const val TYPE_SENTIMENT_TRACKER_CARD = 10
            private const val TYPE_NO_RESULT_SCREEN = 11
        }
    }
