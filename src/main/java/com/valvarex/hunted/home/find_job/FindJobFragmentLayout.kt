/*
 * Custom RelativeLayout for the find-job home screen that binds its inflated children and switches
 * a searching state on and off. onFinishInflate must run first: it creates the binding and
 * installs an animated wave drawable as the jobs container background. showSearching loads the
 * profile picture, shows the container and starts the wave, and hideSearching stops and hides it.
 * resetSearchResults clears the results held in the shared search view model and halts list
 * scrolling.
 */
package com.valvarex.hunted.home.find_job

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.FragmentHomeBinding
import com.valvarex.hunted.home.JobSearchViewModel
import com.valvarex.hunted.ui.ImageRequestBuilder
import com.valvarex.hunted.util.JobSeekerSingleton
import kotlin.jvm.JvmOverloads

@TargetApi(21)
class FindJobFragmentLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in onFinishInflate; any method that uses it before then throws, because it is
     * lateinit.
     */
    private lateinit var binding: FragmentHomeBinding
    lateinit var activity: AppCompatActivity
    private val waveDrawable by lazy { WaveDrawable(Color.parseColor("#8C4498"), 500).apply { setInterpolator(LinearInterpolator()) } }

    private fun loadProfilePicture() {
        // No image request is made when there is no job seeker or the seeker has no profile URL.
        JobSeekerSingleton.getJobSeeker()?.profilePicUrl?.let {
            ImageRequestBuilder()
                    .setUrl(it)
                    .setPlaceholderResId(R.drawable.ic_profile_placeholder)
                    .setContext(context)
                    .into(binding.profileImage)
        }
    }

    fun resetSearchResults(jobSearchViewModel: JobSearchViewModel) {
        // The last-visited card may be absent from the binding, so the safe calls skip hiding it
        // in that case.
        binding.lastVisitedJobCard?.root?.visibility = View.GONE
        jobSearchViewModel.searchResponse = null
        jobSearchViewModel.jobs.clear()
        binding.jobList.stopScroll()
    }

    fun showSearching() {
        loadProfilePicture()
        binding.jobsContainer.visibility = View.VISIBLE
        binding.title.text = "Searching jobs around you."
        waveDrawable.startAnimation()
    }

    fun hideSearching() {
        if (waveDrawable.isAnimating()) {
            waveDrawable.stopAnimation()
        }
        // Alpha is set to 0 so the wave is not drawn even when it was not animating.
        waveDrawable.alpha = 0
        binding.jobsContainer.visibility = View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = FragmentHomeBinding.bind(this)
        binding.jobList.run {
            isNestedScrollingEnabled = false
        }
        binding.jobsContainer.background = waveDrawable
    }
}
