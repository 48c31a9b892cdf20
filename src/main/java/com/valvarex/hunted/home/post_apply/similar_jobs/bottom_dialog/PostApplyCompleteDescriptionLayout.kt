/*
 * Custom layout that fills in one job's title, salary, address, description and image, and lets
 * the user toggle whether that job is selected. bindJob stores the SimilarJobViewModel in the view
 * button's tag, and the click handler and isJobSelected read it back from there. The selected flag
 * therefore lives in that shared model object, and toggling it changes it for every holder.
 * bindJob must run before any tap on the button or any call to isJobSelected.
 */
package com.valvarex.hunted.home.post_apply.similar_jobs.bottom_dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.valvarex.hunted.databinding.PostApplySimilarJobCompleteDescriptionLayoutBinding
import com.valvarex.hunted.home.post_apply.similar_jobs.SimilarJobViewModel
import com.valvarex.hunted.ui.AppDrawableHelper

class PostApplyCompleteDescriptionLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : LinearLayoutCompat(context, attributeSet, defStyle) {

    private lateinit var binding: PostApplySimilarJobCompleteDescriptionLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Bound only after inflation finishes, because the child views do not exist before then;
        // every other method relies on this lateinit field.
        binding = PostApplySimilarJobCompleteDescriptionLayoutBinding.bind(this)
        initListeners()
    }

    private fun performCrossViewClick(onCrossViewClick: () -> Unit, view: View) {
        onCrossViewClick()
    }

    fun setOnCrossViewClickListener(onCrossViewClick: () -> Unit) {
        // The close action is wired to the company logo, and each call replaces the previous
        // listener.
        binding.companyLogo.setOnClickListener {
            performCrossViewClick(onCrossViewClick, it)
        }
    }

    fun bindJob(
        similarJobViewModel: SimilarJobViewModel
    ) {
        val model = similarJobViewModel.jobViewModel
        // The job must be non-null, or this line throws.
        val job = model.job!!
        binding.dateText.text = job.title
        binding.salaryText.text = job.getSalary()
        binding.salaryText.visibility =
            if (job.getSalary().isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.locationText.text = job.getJobAddress()
        // Lifts any line limit so the full description shows.
        binding.titleText.maxLines = Int.MAX_VALUE
        binding.titleText.text = job.getDisplayJobDescription()

        AppDrawableHelper.buildJobImageRequest(model, context).into(binding.jobImage)

        binding.viewButton.tag = similarJobViewModel
        AppDrawableHelper.updateButtonIcon(binding.viewButton, similarJobViewModel.selected)
    }

    private fun initListeners() {
        binding.viewButton.setOnClickListener(this::onSelectedViewClick)
    }

    private fun onSelectedViewClick(view: View) {
        val model = binding.viewButton.tag as SimilarJobViewModel
        // Flips the flag on the shared model, so true becomes false, then redraws the icon to
        // match.
        model.selected = !model.selected
        AppDrawableHelper.updateButtonIcon(binding.viewButton, model.selected)
    }

    fun isJobSelected(): Boolean {
        val model = binding.viewButton.tag as SimilarJobViewModel
        return model.selected
    }
}
