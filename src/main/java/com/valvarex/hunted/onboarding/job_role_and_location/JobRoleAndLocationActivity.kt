/*
 * Hosts the short onboarding screen for job role and location. onCreate inflates a plain fragment
 * container and puts a new JobRoleAndLocationFragment into it. Back navigation decides where the
 * user goes next: a guest job seeker is logged out and sent through the basic login flow, and
 * everyone else is sent to the splash screen. The screen name reported to BaseActivity is the
 * constant shared with the onboarding analytics helper.
 */
package com.valvarex.hunted.onboarding.job_role_and_location

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.FragmentContainerLayoutBinding
import com.valvarex.hunted.util.BasicFlowIntentHelper
import com.valvarex.hunted.util.JobSeekerSingleton

class JobRoleAndLocationActivity : BaseActivity() {

    private lateinit var binding: FragmentContainerLayoutBinding


    override fun onBackPressed() {

        val jobSeeker = JobSeekerSingleton.getJobSeeker()

        // A missing job seeker also falls through to the splash branch.
        if (jobSeeker != null && jobSeeker.isGuestJobSeeker()) {
            // Guest user: log out and go back through the basic login flow
            JobSeekerSingleton.logOut()
            BasicFlowIntentHelper.handleBasicLoginFlow(hostActivity,intent, false)
        } else {

            BasicFlowIntentHelper.startSplashAndFinish(hostActivity)
        }

        // Default back handling still runs here, after the next screen has already been started.
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentContainerLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This runs on every create, including recreation, so a fragment restored by the fragment
        // manager is replaced by a fresh instance.
        showFragment(JobRoleAndLocationFragment.newInstance())
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(binding.container.id, fragment)
            .commit()
    }

    override fun getScreenName(): String {
        return JobRoleAndLocationEventHelper.SHORT_ON_BOARDING
    }
}
