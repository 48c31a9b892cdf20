/*
 * Adds a bookmark-style share button to the external job card: init sets the button's visibility
 * and click handler once per holder, and bind stores the current position and model as tags, so
 * the shared handler reports the row that was bound last.
 */
package com.valvarex.hunted.home.view_holders

import com.valvarex.hunted.domain.Job
import android.content.Context
import android.view.Gravity
import android.view.View
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.ExternalJobCardBinding
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.home.ItemClickListener
import com.valvarex.hunted.home.view_models.JobCardViewModel
import com.valvarex.hunted.util.AppViewHelper
import com.valvarex.hunted.util.JobSeekerSingleton

class ExternalJobTypeViewHolderWithMessage(
    binding: ExternalJobCardBinding,
    context: Context,
    listener: ItemClickListener<Job>
) : ExternalJobTypeViewHolder(binding, context, listener) {

    init {

        // Guest job seekers get no button; for everyone else the share and cancel buttons are
        // aligned toward each other before the share button is shown.
        binding.shareMinicard.shareButton.visibility =
                  if(JobSeekerSingleton.getJobSeeker()?.isGuestJobSeeker() == true) View.GONE else {
                      with(binding.shareMinicard) {
                          shareButton.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                          cancelButton.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                      }
          View.VISIBLE
        }

        binding.shareMinicard.shareButton.setOnClickListener { v ->
            val clickModel = v.tag as JobCardViewModel
            mListener.onItemClicked(
                binding.shareMinicard.shareButton.getTag(R.id.ja) as Int,
                clickModel.job
            )
        }
    }


    override fun bind(jobCardViewModel: JobCardViewModel, userCv: JobSeeker?, adapterPosition: Int) {
        super.bind(jobCardViewModel, userCv, adapterPosition)
        // Both tags must be set on every bind, because the click handler casts them to Int and
        // JobCardViewModel.
        binding.shareMinicard.shareButton.setTag(R.id.ja, adapterPosition)
        binding.shareMinicard.shareButton.tag = jobCardViewModel
        binding.shareMinicard.shareButton.isActivated = jobCardViewModel.job.showBookmark
        AppViewHelper.updateButton(binding.shareMinicard.shareButton, jobCardViewModel.job.showBookmark)

    }

}
