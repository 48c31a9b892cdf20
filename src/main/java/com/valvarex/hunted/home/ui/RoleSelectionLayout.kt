/*
 * Shows job-title suggestions as a list under an inflated header, backed by a
 * JobTitleAutoItemAdapter in search mode. The adapter reports each response back through
 * onJobTitleResponse, which writes the message into the header and forwards it to listener.
 * Tapping a suggestion hides the list, saves the chosen micro and macro role on the job seeker,
 * and then reports the new and old micro role to listener. listener must be set before any
 * response or tap arrives.
 */
package com.valvarex.hunted.home.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.job_title.JobTitleAutoCompleteResponse
import com.valvarex.hunted.chatbot.job_title.JobTitleAutoItemAdapter
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.home.HomeScreenEventHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper

class RoleSelectionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ListView(context, attrs, defStyleAttr), OnJobTitleAutoCompleteResponse {
    private lateinit var header: View

    private var adapter: JobTitleAutoItemAdapter? =
        JobTitleAutoItemAdapter(context) { _, _ -> }.apply {
            setListener(this@RoleSelectionLayout)
            setSearchMode(true)
        }

    var listener: HomeSearchBarLayout.HomeSearchBarLayoutListener? = null

    private fun addHeader() {
        // The cast requires the view to be inflated with an Activity context.
        val layoutInflater: LayoutInflater = (context as Activity).layoutInflater
        header = layoutInflater.inflate(R.layout.item_role_header, this, false)
        addHeaderView(header)
    }

    private fun initList() {

        // Removing any earlier header first keeps a repeated call from stacking two headers.
        if (this::header.isInitialized) {
            removeHeaderView(header)
        }
        addHeader()
        adapter.let {
            setAdapter(it)
        }
        setOnItemClickListener { _, _, position, _ ->
            // position 0 is the header
            if (position == 0) return@setOnItemClickListener
            // Adapter rows sit one below list positions, so a tap at position 3 reads adapter item
            // 2.
            adapter!!.getItem(position - 1).let {
                it as JobTitleAutoCompleteResponse.JobTitleItem
                visibility = GONE
                // The character class strips every double quote, turning "Nurse" into Nurse.
                val microRole = it.getMicroRoleValue()?.replace("""["]""".toRegex(), "")
                // The current micro role is read into scope before saveSelectedRole overwrites it,
                // so the listener receives the old value.
                val scope = JobSeekerSingleton.getJobSeeker()?.microRole
                saveSelectedRole(microRole, it.getMacroRoleValue())
                listener!!.onRoleSelected(microRole, scope)
                MixPanelEventManager.updateJobSeekerProperties()
                HomeScreenEventHelper.trackRoleSelection()
            }
        }
    }

    private fun saveSelectedRole(microRole: String?, macroRole: String?) {
        JobSeekerSingleton.getJobSeeker()!!.apply {
            this.microRole = microRole
            this.scope = macroRole
            DataStoreKeysHelper.storeJobSeeker(this)
        }
    }

    /**
     * Returns the raw adapter rather than the header-wrapping adapter that ListView builds once a
     * header is added.
     */
    override fun getAdapter(): JobTitleAutoItemAdapter? {
        return adapter
    }

    override fun onJobTitleResponse(
        queryTitle: CharSequence?,
        responseMessageFromApi: String
    ) {
        listener!!.onHeaderMessage(queryTitle, responseMessageFromApi)
        header.findViewById<TextView>(R.id.headerMessage)!!
            .setText(responseMessageFromApi)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initList()
    }

    @Suppress("TooGenericExceptionCaught")
    override fun layoutChildren() {
        // An IllegalStateException from the layout pass is dropped, leaving the current layout in
        // place.
        try {
            super.layoutChildren()
        } catch (e: IllegalStateException) {
        }
    }
}
