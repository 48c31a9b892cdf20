/*
 * Holds an observable flag for whether the job's reminder is active.
 */
package com.valvarex.hunted.job_details.reminder_experiment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RemindMeLaterViewModel : ViewModel() {
    val reminderSet = MutableLiveData<Boolean>()
}
