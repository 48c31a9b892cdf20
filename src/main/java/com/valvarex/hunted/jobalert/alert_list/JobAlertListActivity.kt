/*
 * Lists the job seeker's job alerts with checkboxes and sends each toggle to the server. onCreate
 * subscribes the adapter to JobAlertDataSource. Unless the seeker is a guest, loadJobAlerts then
 * fetches the list and puts it into that source. A toggle redelivers the list, then sends the new
 * status. A failed reply refetches the list. Empty lists, guests and failures show
 * NoResultFragment in emptyView.
 */
package com.valvarex.hunted.jobalert.alert_list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.databinding.JobAlertInSettingsActivityLayoutBinding
import com.valvarex.hunted.domain.JobAlertStatusModel
import com.valvarex.hunted.fragment.NoResultFragment
import com.valvarex.hunted.helpers.ShowNoResultHelper
import com.valvarex.hunted.jobalert.JobAlertApiManager
import com.valvarex.hunted.jobalert.JobAlertsEventHelper
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.JobSeekerSingleton

class JobAlertListActivity : BaseActivity(), JobAlertListActivityListener {
    private lateinit var binding: JobAlertInSettingsActivityLayoutBinding
    /**
     * Starts empty; rows appear once the data source observer assigns items.
     */
    private var adapter: JobAlertListAdapter =
        JobAlertListAdapter(this, ArrayList(), this)

    override fun getScreenName(): String {
        return "job_alert"
    }

    private fun initToolbar() {
        binding.toolbar.textView.text = resources.getString(R.string.job_alerts)
        binding.toolbar.button.setOnClickListener {
            finish()
        }
    }
    /**
     * Makes a new LiveData on every call, so a reload from onAlertToggled gets its own observer.
     */
    private fun loadJobAlerts() {
        val jobAlertsList = MutableLiveData<ResponseWrapper<*>>()
        jobAlertsList.observe(
            hostActivity
        ) { responseWrapper: ResponseWrapper<*>? ->
            binding.progressBar.visibility = View.GONE
            if (responseWrapper is ResponseWrapper.Success) {
                try {
                    JobAlertsEventHelper.trackAlertCount(responseWrapper)
                    // True only for a non-null model with a non-empty list. An empty list or a
                    // null model goes to the else branch. A null list throws and is caught below.
                    if ((responseWrapper.data as JobAlertDataModel?)?.let { !it.data!!.isEmpty() } == true) {
                        binding.jobAlertRecyclerView.visibility = View.VISIBLE
                        JobAlertDataSource.getInstance().updateAlerts((responseWrapper.data as JobAlertDataModel).data!!)
                    }
                    else
                    {
                        showNoResultFragment()
                    }
                } catch (e: Exception) {
                    showNoResultFragment()
                }
            }
            else {
                showNoResultFragment()
                handleResponseError(
                    responseWrapper, true
                )

            }
        }


        JobAlertApiManager.fetchAllJobAlerts(jobAlertsList)
    }
    private fun setupAlertList() {
        binding.jobAlertRecyclerView.adapter = adapter

        // The data source outlives this activity, so a list kept from an earlier visit appears
        // here before the new fetch returns.
        JobAlertDataSource.getInstance().getAlertsLiveData().observe(this) { alertsList ->
            adapter.items = alertsList
        }
    }

    /**
     * Replaces any fragment already in emptyView, so repeated calls leave one NoResultFragment. It
     * does not hide the recycler view.
     */
    private fun showNoResultFragment() {
        val mNoResultFragment: Fragment = NoResultFragment()
        mNoResultFragment.arguments = ShowNoResultHelper.createResultBundle(
            ShowNoResultHelper.ShowNoResultType.EMPTY_JOB_ALERT_PAGE,
            false
        )
        binding.emptyView.visibility =  View.VISIBLE
        supportFragmentManager.beginTransaction().replace(binding.emptyView.id,
            mNoResultFragment
        ).commit()
    }

    override fun onAlertToggled(jobAlert: JobAlertDataModel.JobAlert) {
        JobAlertsEventHelper.trackAlertToggle(jobAlert)
        // Rows rebind before the server answers, and the list is reloaded from the server if the
        // request fails.
        JobAlertDataSource.getInstance().notifyAlertChanged(jobAlert)

        val jobAlertStatusLiveData = MutableLiveData<ResponseWrapper<*>>()
        // Any reply other than Success with status true counts as a failure. The list is then
        // refetched so the checkbox matches the server again.
        jobAlertStatusLiveData.observe(this) { responseWrapper->
                if(!(responseWrapper is ResponseWrapper.Success && (responseWrapper.data as BaseModel).status)){
                    handleResponseError(responseWrapper,true)
                    loadJobAlerts()
                }
        }
        // An alert without geoLocationDto is sent without one.
        JobAlertApiManager.setJobAlertStatus(
            JobAlertStatusModel(
                jobAlert.searchType,
                jobAlert.alertEnable,
                jobAlert.microRole,
                jobAlert.macroRole,
                jobAlert.geoLocationDto
            ),
            jobAlertStatusLiveData
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JobAlertInSettingsActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        setupAlertList()
        // Guests get the empty view and no request. If there is no job seeker at all, loading goes
        // ahead.
        JobSeekerSingleton.getJobSeeker()?.let {
            if (it.isGuestJobSeeker()) {
                showNoResultFragment()
                binding.progressBar.visibility = View.GONE

                return
            }
        }
        loadJobAlerts()

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
