/*
 * Shows an empty-state row when a job list has no results. The model's flags choose which
 * empty-state content to build, and that content's texts, optional icon, optional action button
 * and row height are copied into the layout. The action button asks the listener to refresh.
 */
package com.valvarex.hunted.home.view_holders

import com.valvarex.hunted.domain.Job
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.valvarex.hunted.databinding.NoResultLayoutBinding
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.helpers.ShowNoResultHelper
import com.valvarex.hunted.home.ItemClickListener
import com.valvarex.hunted.home.view_models.JobCardViewModel
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Utils

class NoResultViewHolder(private val binding: NoResultLayoutBinding,
        context: Context?,
        private val listener: ItemClickListener<Job>): AbstractJobTypeViewHolder(binding.root, context, listener) {


    init {
        binding.root.isEnabled = false
    }


    private fun showNoResult(abstractJobTypeModel: JobCardViewModel, title: Int?,
        listener: ItemClickListener<Job>, useParent: Boolean){

        // The saved-jobs check comes first, so a model flagged as both saved and group gets the
        // saved-jobs content; any other model gets the search content.
        val noResultAdapterTypeModel =
            if(abstractJobTypeModel.isSavedJobs)
                ShowNoResultHelper.createNoResultModel(ShowNoResultHelper.ShowNoResultType.EMPTY_SAVED_JOBS_RESULT, useParent)
            else if(abstractJobTypeModel.isGroup)
                ShowNoResultHelper.createNoResultModel(ShowNoResultHelper.ShowNoResultType.EMPTY_GROUP_RESULT, useParent)
        else
                ShowNoResultHelper.createNoResultModel(ShowNoResultHelper.ShowNoResultType.EMPTY_SEARCH_RESULT, useParent)
        binding.subtitleTextView.text = noResultAdapterTypeModel.getTitle()
        binding.subtitleTextView.visibility = View.GONE
        noResultAdapterTypeModel.getIconUrl()?.let {
            binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, it))
        }
        // The icon view is hidden whenever the model has no icon, and the drawable is replaced
        // only when one exists.
        binding.imageView.visibility = if(noResultAdapterTypeModel.getIconUrl() == null) View.GONE else View.VISIBLE

        binding.messageTextView.text = noResultAdapterTypeModel.getErrorMessageHeader()
        binding.titleTextView.text = noResultAdapterTypeModel.getErrorMessage()
        // Non-saved lists that have an action button get a fixed 275 dp row; every other case
        // fills the screen height minus 275 dp, e.g. if dpToPxInt(275) gives 825, a 2000 px tall
        // screen yields 1175 px.
        binding.root.layoutParams.height = if( !abstractJobTypeModel.isSavedJobs &&
            noResultAdapterTypeModel.getButtonText().isNullOrEmpty().not()) {
            Utils.dpToPxInt(275)
        } else AndroidHelper.appContext.resources.displayMetrics.heightPixels - Utils.dpToPxInt(275)

        binding.actionButton.visibility = if(noResultAdapterTypeModel.getButtonText().isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.actionButton.text = noResultAdapterTypeModel.getButtonText()
        binding.actionButton.setOnClickListener{listener.onRefresh()}

        binding.containerLayout.visibility = View.VISIBLE

    }

    override fun bind(abstractJobTypeModel: JobCardViewModel, jobSeeker: JobSeeker?, adapterPosition: Int) {
        super.bind(abstractJobTypeModel, jobSeeker, adapterPosition)
        // Passes false for useParent, so every no-result row builds its content with that flag
        // off.
        showNoResult(abstractJobTypeModel, 0, this.listener, false)
    }

}
