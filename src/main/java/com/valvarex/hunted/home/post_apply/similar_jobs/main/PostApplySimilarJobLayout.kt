/*
 * A LinearLayoutCompat that shows similar jobs in a swipeable pager, lets the user select some,
 * and turns the selection into a JobViewModel for applying. setTabIndicator must run before
 * anything that reads the adapter, because the adapter getter casts whatever the pager holds.
 * Selection state lives only in the adapter's item list, so selectedJobs, jobViewModel and the
 * button label are recomputed from it on every access. showSimilarJobs fills that list, sets the
 * title from the job seeker's role and location, and refreshes the primary button.
 */
package com.valvarex.hunted.home.post_apply.similar_jobs.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.MarginPageTransformer
import com.google.android.material.tabs.TabLayoutMediator
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.PostApplySimilarJobLayoutBinding
import com.valvarex.hunted.domain.ExternalJobDto
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.home.post_apply.PostApplyViewModel
import com.valvarex.hunted.home.post_apply.similar_jobs.SimilarJobListResponse
import com.valvarex.hunted.home.post_apply.similar_jobs.SimilarJobViewModel
import com.valvarex.hunted.home.post_apply.similar_jobs.items.PostApplySimilarJobAdapter
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Utils

class PostApplySimilarJobLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private lateinit var binding: PostApplySimilarJobLayoutBinding
    lateinit var viewModel: PostApplyViewModel

    // The first selected job is the main one; the rest are applied to as external jobs.
    val jobViewModel: JobViewModel
        get() {
            // A new instance is built on every read. For example, if selected jobs A, B and C are
            // present, job becomes A and the list holds two DTOs carrying the url and id of B and
            // C. With nothing selected, job stays unset and the list is empty.
            val jobViewModel = JobViewModel()
            jobViewModel.listOfJobsToApply = ArrayList()

            selectedJobs.forEachIndexed { index, viewModel ->
                val job = viewModel.job

                if (index == 0) {
                    jobViewModel.job = job
                } else {
                    val dto = ExternalJobDto().apply {
                        link = job?.url
                        jobId = job?.id
                    }
                    jobViewModel.listOfJobsToApply!!.add(dto)
                }
            }

            return jobViewModel
        }

    /**
     * Keeps the adapter's page order, so the first page that is selected becomes the main job.
     */
    val selectedJobs: List<JobViewModel>
        get() = adapter.listOfPagerContents.filter { it.selected }
            .map { it.jobViewModel }


    private val adapter: PostApplySimilarJobAdapter
        get() = binding.viewPager.adapter as PostApplySimilarJobAdapter

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PostApplySimilarJobLayoutBinding.bind(this)
        // Spacing between pages is 16dp, converted to pixels.
        binding.viewPager.setPageTransformer(MarginPageTransformer(Utils.dpToPxInt(16)))
    }

    fun setOnApplyToAllClickListener(onApplyToAllClick: () -> Unit) {
        binding.primaryButton.setOnClickListener {
            onApplyToAllClick.invoke()
        }
    }

    fun setOnSkipClickListener(onSkipClick: () -> Unit) {
        binding.secondaryButton.setOnClickListener {
            onSkipClick.invoke()
        }
    }

    fun updateApplyButton() {
        binding.primaryButton.run {
            val selectedJobs = selectedJobs.size
            // The button is disabled when nothing is selected, and the count is formatted into the
            // label.
            isEnabled = selectedJobs >= 1
            text = context.getString(R.string.q, selectedJobs)
        }
    }

    fun setTabIndicator(fragment: Fragment) {
        val adapter = PostApplySimilarJobAdapter(fragment)
        binding.viewPager.adapter = adapter
        // The tab configuration callback is empty, so the tabs only mirror the page positions.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
    }

    fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    fun showSimilarJobs(jobListResponse: SimilarJobListResponse) {
        val jobs = jobListResponse.jobs
        binding.progressBar.visibility = View.GONE
        // The container and title are hidden for both a null and an empty list.
        binding.constraintContainer.visibility =
            if (jobs.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.titleText.visibility =
            if (jobs.isNullOrEmpty()) View.GONE else View.VISIBLE
        val microRole = JobSeekerSingleton.getJobSeeker()?.getJobSeekerMicroRole() ?: ""
        // The comparison is trimmed and case-insensitive, so " All Jobs " picks the city-only
        // title. With no job seeker, the role is empty and the role-based title is used.
        val isAllJobs = microRole.trim().equals("all jobs", ignoreCase = true)

        val city =
            JobSeekerSingleton.getLocationSearchDto()?.getFormattedAddress().orEmpty()
        binding.titleText.text = if (isAllJobs) {
            context.getString(R.string.p3, city)
        } else {
            context.getString(
                R.string.o3,
                JobSeekerSingleton.getJobSeeker()?.microRole,
                city
            )
        }
        addSimilarJobs(jobs)
        updateApplyButton()
        // Returns the scroll view to the top about 100 ms after it is posted, not immediately.
        binding.scrollView.postDelayed({ binding.scrollView.smoothScrollTo(0, 0) }, 100)
    }

    /**
     * Appends to the existing items, so a second call keeps the earlier pages. A null list adds
     * nothing, but the adapter is still notified. Null entries become view models with a null job.
     */
    private fun addSimilarJobs(jobs: List<Job?>?) {
        val items = adapter.listOfPagerContents
        jobs?.forEach {
            val jobViewModel = JobViewModel()
            jobViewModel.job = it
            items.add(
                SimilarJobViewModel(
                    jobViewModel
                )
            )
        }
        adapter.notifyDataSetChanged()
    }
}
