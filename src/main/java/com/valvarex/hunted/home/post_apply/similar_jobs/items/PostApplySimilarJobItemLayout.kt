/*
 * A custom card view that renders a similar job and reports clicks to its host. bind stores the
 * SimilarJobViewModel as the save button's tag, and the selection toggle and isJobSelected later
 * read it back, so bind must run before either is used. The binding is attached in
 * onFinishInflate, so the listener setters need inflation to have finished.
 */
package com.valvarex.hunted.home.post_apply.similar_jobs.items

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.valvarex.hunted.databinding.PostApplySimilarJobItemLayoutBinding
import com.valvarex.hunted.home.post_apply.similar_jobs.SimilarJobViewModel
import com.valvarex.hunted.ui.AppDrawableHelper

class PostApplySimilarJobItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: PostApplySimilarJobItemLayoutBinding
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PostApplySimilarJobItemLayoutBinding.bind(this)
    }

    private fun dispatchReadMoreClick(onReadMoreClick: () -> Unit, it: View?) {
        onReadMoreClick()
    }

    fun isJobSelected(): Boolean {
        // The cast throws if bind has not yet set the tag.
        return (binding.saveButton.tag as SimilarJobViewModel).selected
    }

    private fun onSelectViewClick(onSelectViewClicked: (Boolean) -> Unit, it: View?) {
        val similarJob = binding.saveButton.tag as SimilarJobViewModel
        // Flips the selection on the tagged object itself, then refreshes the icon and passes the
        // new value out; for example, false becomes true and the callback receives true.
        similarJob.selected = !similarJob.selected
        AppDrawableHelper.updateButtonIcon(binding.saveButton, similarJob.selected)
        onSelectViewClicked(similarJob.selected)
    }

    fun setOnReadMoreClickListener(onReadMoreClick: () -> Unit) {
        binding.applyButton.setOnClickListener {
            dispatchReadMoreClick(onReadMoreClick, it)
        }
    }

    fun setOnSelectViewClickListener(onSelectViewClicked: (Boolean) -> Unit) {
        binding.saveButton.setOnClickListener {
            onSelectViewClick(onSelectViewClicked, it)
        }
    }

    fun bind(similarJobViewModel: SimilarJobViewModel) {
        val jobDetailsViewModel = similarJobViewModel.jobViewModel
        // The !! means a job view model without a job throws here.
        val job = jobDetailsViewModel.job!!
        binding.salaryText.text = job.title
        binding.locationText.text = job.getSalary()
        binding.companyText.text = job.getJobAddress()
        binding.titleText.text = job.getDisplayJobDescription()

        AppDrawableHelper.buildJobImageRequest(jobDetailsViewModel, context)
            .into(binding.jobImage)

        binding.applyButton.tag = jobDetailsViewModel

        binding.saveButton.tag = similarJobViewModel
        AppDrawableHelper.updateButtonIcon(binding.saveButton, similarJobViewModel.selected)
    }
}
