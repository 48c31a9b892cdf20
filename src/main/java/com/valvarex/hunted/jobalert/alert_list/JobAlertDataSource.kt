/*
 * Keeps the current job alert list in one process-wide LiveData. The list screen's observer
 * rebinds the adapter whenever the list is replaced or reposted.
 */
package com.valvarex.hunted.jobalert.alert_list

import androidx.lifecycle.MutableLiveData

class JobAlertDataSource{
    private val liveData = MutableLiveData<ArrayList<JobAlertDataModel.JobAlert>>()

    companion object{
        private var jobAlertDataSource: JobAlertDataSource? = null

        // Returns the shared instance, creating it on first use.
        fun getInstance(): JobAlertDataSource {
            // Locking on the class makes concurrent first calls share one instance.
            return synchronized(JobAlertDataSource::class) {
                val instance = jobAlertDataSource ?: JobAlertDataSource()
                jobAlertDataSource = instance
                instance
            }
        }
    }

    fun updateAlerts(jobAlertList: ArrayList<JobAlertDataModel.JobAlert>) {
        liveData.value = jobAlertList
    }
    fun notifyAlertChanged(jobAlert: JobAlertDataModel.JobAlert) {
        // Reposts the same list, so observers rebind after an in-place change. It needs a list
        // already set, and delivery on the main thread happens later.
        liveData.postValue(liveData.value!!)
    }

    fun getAlertsLiveData(): MutableLiveData<ArrayList<JobAlertDataModel.JobAlert>> {
        return liveData
    }
}
