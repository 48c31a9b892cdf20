/*
 * Feeds an autocomplete dropdown with job titles fetched from JobTitleApiHelper as the user types.
 * The Filter fetches on its worker thread. publishResults then sends a status string to the
 * optional listener, passes the list to the onReceiveResponse callback and replaces items before
 * notifying the view. getCount, getItem and getView all read items, so the dropdown shows the last
 * published result. setSearchMode should be called before filtering starts, because isSearch picks
 * the request mode on each fetch.
 */
package com.valvarex.hunted.chatbot.job_title

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable

import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.job_title.helpers.services.JobTitleApiHelper
import com.valvarex.hunted.databinding.JobTitleItemLayoutBinding
import com.valvarex.hunted.home.ui.OnJobTitleAutoCompleteResponse

class JobTitleAutoItemAdapter(
    context: Context,
    private val onReceiveResponse: (CharSequence?, List<JobTitleAutoCompleteResponse.JobTitleItem>) -> Unit
) :
    BaseAdapter(), Filterable {
    private val context: Context
    /**
     * Null until the first non-blank result is published; getCount treats null as zero rows.
     */
    var items: List<JobTitleAutoCompleteResponse.JobTitleItem>? = null
    private var listener: OnJobTitleAutoCompleteResponse? = null
    private var isSearch = false
    var lastQuery = ""
        private set

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View? {
        val inflatedView: View?
        val holder: JobTitleViewHolder
        // Rows are recycled: a new view stores its holder in the tag, so a reused view skips
        // inflation and only rebinds.
        if (view == null) {
            val binding = JobTitleItemLayoutBinding.inflate(
                LayoutInflater.from(
                    context
                ), viewGroup, false
            )
            inflatedView = binding.root
            holder = JobTitleViewHolder(context, binding)
            inflatedView.setTag(holder)
        } else {
            inflatedView = view
            holder = view.tag as JobTitleViewHolder
        }
        holder.bind(getItem(i) as JobTitleAutoCompleteResponse.JobTitleItem)
        return inflatedView
    }

    override fun getCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Runs on the Filter worker thread, so the blocking fetch does not stall the UI. A
             * null or blank query returns results with values null and count 0.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                if (charSequence != null) {
                    if (charSequence.toString().trim { it <= ' ' }.length > 0) {
                        // The mode string is "search" after setSearchMode(true), otherwise
                        // "profile"; a null fetch result gives count 0.
                        val jobTitleItems = JobTitleApiHelper.fetchJobTitles(
                            charSequence.toString().replace(lastQuery, "").trim { it <= ' ' },
                            if (isSearch) "search" else "profile"
                        )
                        filterResults.values = jobTitleItems
                        filterResults.count = jobTitleItems?.size ?: 0
                    }
                }
                return filterResults
            }

            /**
             * Runs on the UI thread. Example: a query of three spaces fetched nothing, so the
             * listener gets the no-results string. Values is null and the trimmed text is empty,
             * so items stays as it was.
             */
            override fun publishResults(charSequence: CharSequence?, results: FilterResults) {
                if (listener != null) {
                    if (charSequence != null && charSequence.toString().length != 0) {
                        if (charSequence.toString().isNotEmpty() && results.count == 0) {
                            listener!!.onJobTitleResponse(
                                charSequence,
                                context.resources.getString(R.string.job_title_no_results)
                            )
                        } else {
                            if (charSequence.toString().isNotEmpty() && results.count != 0) {
                                listener!!.onJobTitleResponse(
                                    charSequence,
                                    context.resources.getString(R.string.job_title_results_found)
                                )
                            }
                        }
                    } else {
                        // Reached for a null or zero-length query.
                        listener!!.onJobTitleResponse(
                            charSequence,
                            context.resources.getString(R.string.job_title_empty_query)
                        )
                    }
                }
                if (results.values != null) {
                    val jobTitleItems =
                        results.values as MutableList<JobTitleAutoCompleteResponse.JobTitleItem>
                    onReceiveResponse(charSequence, jobTitleItems)
                    items = jobTitleItems
                } else {
                    // With no fetched list, a non-blank query clears the rows with an empty list
                    // so stale titles disappear; a blank query leaves them.
                    if (charSequence != null) {
                        if (!TextUtils.isEmpty(charSequence.toString().trim { it <= ' ' }) && results.values == null) {
                            val jobTitleItems = ArrayList<JobTitleAutoCompleteResponse.JobTitleItem>()
                            onReceiveResponse(charSequence, jobTitleItems)
                            items = jobTitleItems
                        }
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Assumes items is set; the list only asks for positions below getCount, which is zero while
     * items is null.
     */
    override fun getItem(i: Int): Any {
        return items!![i]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    fun setListener(onJobTitleAutoCompleteResponse: OnJobTitleAutoCompleteResponse?) {
        listener = onJobTitleAutoCompleteResponse
    }

    fun setSearchMode(isSearch: Boolean) {
        this.isSearch = isSearch
    }

    init {
        this.context = context
    }
}
