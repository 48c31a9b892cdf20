/*
 * Shows a list of suggested job roles, first from a locally saved copy and then refreshed from the
 * network, and lets the user pick one as their role. onAttach loads the saved list in a coroutine
 * into jobItems, which onCreateView hands to the adapter. onStart starts a one-shot fetch, and a
 * non-empty success replaces the adapter's items and saves them locally. A tap goes through
 * handleJobRoleSelection, which logs an event, updates the job seeker's roles and navigates home.
 */
package com.valvarex.hunted.new_search_experiment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.SeeLocallySavedGroupsLayoutBinding
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.home.HomeActivity
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.onboarding.OnBoardingApiManager
import com.valvarex.hunted.onboarding.selectjob.MostSearchedJobListAdapter
import com.valvarex.hunted.onboarding.selectjob.MostSearchedJobModel
import com.valvarex.hunted.onboarding.selectjob.MostSearchedJobModel.MostSearchedJobItem
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper
import com.valvarex.hunted.workers.saved_job.JobListHelper
import kotlinx.coroutines.launch

class SeeSuggestedGroupsOnRecentSearchClickFragment : BaseFragment() {

    /**
     * Filled from local storage in onAttach and passed to the adapter in onCreateView; the load
     * coroutine may finish before or after the view exists.
     */
    private var jobItems: ArrayList<MostSearchedJobModel.JobTitleModel> = ArrayList()
    private lateinit var mAdapter: MostSearchedJobListAdapter
    private lateinit var progressBar: ProgressBar
    /**
     * Set in onAttach by casting the context, so a host that is not HomeActivity throws a
     * ClassCastException there.
     */
    private var homeActivity: HomeActivity? = null
    private lateinit var binding: SeeLocallySavedGroupsLayoutBinding

    override fun getScreenName(): String {
        return "seealllocallysavedgroups"
    }

    private fun handleJobRoleSelection(item: MostSearchedJobItem) {
        // The feedback flag is reset only when the picked micro role differs from the current one;
        // picking the same role leaves it untouched.
        if (item.microRole != JobSeekerSingleton.getJobSeeker()?.microRole) {
            lifecycleScope.launch {
                JobListHelper.setFeedbackShown(false)
            }
        }
        MixPanelEventManager.sendEvents(
            buildAnalytics("job_role_by_browse_categories", "selection")
                .addProperty("microRole", item.name)
        )

        // Role update and navigation run in order inside one coroutine, so navigation happens only
        // after updateMicroRoleAndScope returns.
        lifecycleScope.launch {
            // Clear the onboarding micro role flag once a role has been picked
            if (AndroidHelper.getSecurePreferences().getBooleanKey("on_boarding_micro_role", false)) {
                AndroidHelper.getSecurePreferences()
                    .putBoolean("on_boarding_micro_role", false)
            }
            JobSeekerSingleton
                .updateMicroRoleAndScope(item.microRole, item.macroRole)
            // Navigation goes through the activity's NavHostFragment with id F1; the cast throws
            // if that fragment is missing or of another type.
            val host: NavHostFragment =
                requireActivity().supportFragmentManager.findFragmentById(R.id.F1) as NavHostFragment
            val navController = host.findNavController()
            navController.navigate(R.id.navigation_home)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeActivity = context as HomeActivity
        lifecycleScope.launch {
            DataStoreKeysHelper.getSuggestedJobsSavedLocally()?.let {
                jobItems.clear()
                jobItems.addAll(it.content)
                // If the saved list arrives before onCreateView, the adapter is not built yet and
                // only jobItems is filled, which the adapter later receives.
                if (::mAdapter.isInitialized) {
                    // Identity check: if the adapter holds the same list instance as jobItems, it
                    // already has the new items, and clearing it would empty both.
                    if (mAdapter.listOfSuggestedJobs !== jobItems) {
                        mAdapter.listOfSuggestedJobs.clear()
                        mAdapter.listOfSuggestedJobs.addAll(jobItems)
                    }
                    mAdapter.notifyDataSetChanged()
                    // With an empty saved list the progress bar stays visible until the network
                    // result arrives.
                    if (jobItems.isNotEmpty()) {
                        progressBar.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SeeLocallySavedGroupsLayoutBinding.inflate(inflater, container, false)
        val rootView: View = binding.root
        val recyclerView: RecyclerView = binding.recyclerView
        progressBar = binding.progressBar
        mAdapter = MostSearchedJobListAdapter(activity, jobItems) {
            handleJobRoleSelection(it)
        }
        recyclerView.adapter = mAdapter
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Items loaded before the view existed are already shown, so the spinner is hidden before
        // the fetch.
        if (jobItems.isNotEmpty()) {
            progressBar.visibility = View.GONE
        }
        val homeActivityCheck = homeActivity
        if (homeActivityCheck == null) return
        // A fresh LiveData on every onStart means each start triggers its own fetch.
        val mostSearchedJobResponseLiveData = MutableLiveData<ResponseWrapper<MostSearchedJobModel>>()
        mostSearchedJobResponseLiveData.observe(this,
            object : Observer<ResponseWrapper<MostSearchedJobModel>> {
                override fun onChanged(mostSearchedJobRoleResponse: ResponseWrapper<MostSearchedJobModel>) {
                    // The observer removes itself on the first value, so it handles one response
                    // only; a failure or an empty list leaves the current items and spinner as
                    // they are.
                    mostSearchedJobResponseLiveData.removeObserver(this)
                    if (mostSearchedJobRoleResponse is ResponseWrapper.Success<MostSearchedJobModel>) {
                        val body = mostSearchedJobRoleResponse.data as MostSearchedJobModel
                        if (body.data.content.isNotEmpty()) {
                            progressBar.visibility = View.GONE
                            jobItems.clear()
                            mAdapter.listOfSuggestedJobs.clear()
                            mAdapter.listOfSuggestedJobs.addAll(body.data.content)
                            mAdapter.notifyDataSetChanged()
                            // Saved so the next onAttach can show this list before the network
                            // answers.
                            DataStoreKeysHelper.saveSuggestedJobsLocally(body.data)
                        }
                    }
                }
            })
        OnBoardingApiManager.fetchMostSearchedJobs(mostSearchedJobResponseLiveData)
    }

    companion object {
        fun newInstance(): SeeSuggestedGroupsOnRecentSearchClickFragment {
            return SeeSuggestedGroupsOnRecentSearchClickFragment()
        }
    }
}
