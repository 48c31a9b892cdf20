/*
 * Fills an external job card from a JobCardViewModel with the title, share mini card, relative
 * publish time, salary, address and a logo unless an experiment hides it. For saved-job lists it
 * shows an expiry button whose text depends on the days left and hides the share mini card.
 * Subclasses call bind through super to reuse this before adding their own views.
 */
package com.valvarex.hunted.home.view_holders

import com.valvarex.hunted.domain.Job
import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.ExternalJobCardBinding
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.experiment.ExperimentUtils
import com.valvarex.hunted.home.ItemClickListener
import com.valvarex.hunted.home.view_models.JobCardViewModel
import com.valvarex.hunted.ui.AppDrawableHelper
import com.valvarex.hunted.util.DateUtil
import com.valvarex.hunted.workers.saved_job.JobListHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class ExternalJobTypeViewHolder(
    val binding: ExternalJobCardBinding,
    context: Context,
    listener: ItemClickListener<Job>
) : AbstractJobTypeViewHolder(binding.root, context, listener) {

    private fun bindImage(jobCardViewModel: JobCardViewModel){
        val job = jobCardViewModel.job
        AppDrawableHelper.buildJobLogoRequest(job, context).into(binding.image)
    }

    override fun bind(jobCardViewModel: JobCardViewModel, jobSeeker: JobSeeker?, adapterPosition: Int) {
        super.bind(jobCardViewModel, jobSeeker, adapterPosition)
        val job = jobCardViewModel.job
        binding.textSix.text = job.title
        binding.shareMinicard?.root?.bindJob(job, "find_jobs")

        if (job.publishDateTime != null) {
            binding.textThree.visibility = View.VISIBLE
            binding.textThree.text = job.publishDateTime?.let {
                DateUtil.timeAgo("", it)
            }
        } else binding.textThree.visibility = View.GONE

        // The experiment check runs in a coroutine on the main thread, and the logo load is posted
        // to the image view's queue, so it runs after the view's pending work.
        GlobalScope.launch(Dispatchers.Main) {
            if(ExperimentUtils.isLogoExperimentJuly22On()){
                binding.image.visibility = View.GONE
            }else{
                binding.image.post { bindImage(jobCardViewModel) }
            }
        }

        binding.textFour.text = job.getSalary()
        // Hidden when the salary is null or empty, so no blank salary line shows.
        binding.textFour.isVisible = !job.getSalary().isNullOrEmpty()
        binding.textTwo.text = job.getJobAddress()
        if(jobCardViewModel.isSavedJobs){
            binding.button.visibility = View.VISIBLE
            val numberOfDays = JobListHelper.daysUntilExpiry(job)
            // Zero or negative days use a fixed string; otherwise the plural resource is used,
            // e.g. 3 days supplies 3 as both the quantity and the format argument.
            if (numberOfDays <= 0) {
                binding.button.text = context.resources.getString(R.string.L0)
            } else {
                binding.button.text = context.resources.getQuantityString(
                    R.plurals.b,
                    numberOfDays,
                    numberOfDays
                )
            }
            binding.shareMinicard?.root?.visibility = View.GONE
        }


    }
}
