/*
 * Fills the footer row of a job list, where a list's first item gives a heading and its second
 * item gives a selectable row. The row's tag holds the second item, so a click passes that item to
 * onJobRoleSelected. A click before any bind with two or more items does nothing, because the tag
 * is still null.
 */
package com.valvarex.hunted.onboarding.selectjob.view

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.base.components.ui.BaseTextView
import com.valvarex.hunted.R
import com.valvarex.hunted.onboarding.selectjob.MostSearchedJobModel

internal class BottomHolder(private val view: View,
                            private val onJobRoleSelected: (MostSearchedJobModel.MostSearchedJobItem) -> Unit)
    : RecyclerView.ViewHolder(view) {
    private val showAllJobsLayout: RelativeLayout = view.findViewById(R.id.showAllJobs)!!
    private val seeAllJobTitle: BaseTextView = view.findViewById(R.id.seeAllJobTitle)!!
    private val showAllJobsTitle: BaseTextView = view.findViewById(R.id.showAllJobsTitle)!!
    private val selectedIcon: AppCompatImageView = view.findViewById(R.id.isSelected)!!

    init {
        showAllJobsLayout.setOnClickListener {
            handleShowAllClick()
        }
    }

    private fun handleShowAllClick() {
        // The item behind the "show all" row is kept as the title's tag
        showAllJobsTitle.tag?.let { onJobRoleSelected(it as MostSearchedJobModel.MostSearchedJobItem) }
    }

    fun bind(model: List<MostSearchedJobModel.MostSearchedJobItem>) {
        // The heading is shown only when the first name is neither null nor empty; otherwise its
        // text and visibility keep their earlier values.
        if (model.isNotEmpty() && model[0].name.isNullOrEmpty().not()) {
            seeAllJobTitle.text = model[0].name
            seeAllJobTitle.visibility = View.VISIBLE
        }
        if (model.size > 1) {
            showAllJobsTitle.text = model[1].name
            // handleShowAllClick reads this tag, so the click always reports the item most
            // recently bound here.
            showAllJobsTitle.tag = model[1]
            // The icon follows the item's isSelected flag, so a rebind after the selection changes
            // updates it.
            if (model[1].isSelected) {
                selectedIcon.setImageResource(R.drawable.ic_job_selected)
            } else {
                selectedIcon.setImageResource(R.drawable.ic_job_unselected)
            }
        }
    }
}
