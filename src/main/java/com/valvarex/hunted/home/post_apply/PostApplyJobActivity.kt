/*
 * An activity that hosts a single fragment in a container, picked only when none is restored. For
 * a first application it clears the stored first-application flag and shows similar jobs for the
 * JobViewModel passed as "JOB_MODEL". Otherwise it shows the turn-on-smart-apply fragment or the
 * keep-track fragment, depending on the smartApply setting and the experiment check. It passes
 * results for three request codes on to the hosted fragment.
 */
package com.valvarex.hunted.home.post_apply

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.FragmentContainerLayoutBinding
import com.valvarex.hunted.experiment.ExperimentUtils
import com.valvarex.hunted.home.post_apply.keep_track.PostApplyKeepTrackApplicationsFragment
import com.valvarex.hunted.home.post_apply.similar_jobs.main.PostApplySimilarJobsFragment
import com.valvarex.hunted.home.post_apply.turn_on_smart_apply.PostApplyTurnOnSmartApplyFragment
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel
import kotlinx.coroutines.launch

class PostApplyJobActivity : BaseActivity() {
    private lateinit var binding: FragmentContainerLayoutBinding
    private fun resolveScreenName(): String {
        if (JobSeekerViewModel.getFirstApplication() != "true") {
            if (JobSeekerSingleton.getJobSeeker()?.smartApply == true) {
                return "application_done"
            } else {
                return "application_done"
            }
        } else {
            return "application_done"
        }
    }

    /**
     * Launched in lifecycleScope from onCreate; the chosen fragment is committed at the end.
     */
    private suspend fun setFragment() {
        // The flag is compared as the string "true"; any other value, null included, takes the
        // else branch.
        val fragment = if (JobSeekerViewModel.getFirstApplication() == "true") {
            // The flag is cleared in memory and in encrypted preferences before the fragment is
            // shown, so the next application takes the else branch.
            JobSeekerViewModel.updateFirstApplicationValue("false")
            AndroidHelper.getSecurePreferences().putEncryptedString(
                "firstApplication",
                "false"
            )
            // The extra is required; the !! throws if the caller did not supply it.
            val job: JobViewModel = intent.getParcelableExtra("JOB_MODEL")!!
            PostApplySimilarJobsFragment.newInstance(job)
        } else {
            // Example: smartApply false with the experiment off shows the smart-apply prompt;
            // either one true shows keep-track.
            if (!(JobSeekerSingleton.getJobSeeker()?.smartApply == true || ExperimentUtils.isAlwaysEnabled())) {
                PostApplyTurnOnSmartApplyFragment.newInstance()
            } else {
                PostApplyKeepTrackApplicationsFragment.newInstance()
            }

        }
        showFragment(fragment)
    }

    override fun getScreenName(): String {
        return resolveScreenName()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only these three codes with RESULT_OK reach the fragment currently in the container;
        // everything else goes only to super.
        if (requestCode == 1022 || requestCode == 2104 || requestCode == 24020) {
            if (resultCode == RESULT_OK)
                supportFragmentManager.findFragmentById(binding.container.id)
                    ?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentContainerLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation the fragment manager restores the previous fragment, so this check
        // stops it being replaced and the flag from being updated again.
        if (supportFragmentManager.findFragmentById(binding.container.id) == null) {
            lifecycleScope.launch {
                setFragment()
            }
        }
    }

    private fun showFragment(fragment: Fragment) {
        // Uses replace, so the container holds only the newest fragment.
        supportFragmentManager.beginTransaction()
            .replace(binding.container.id, fragment)
            .commit()
    }
}
