/*
 * Holds recommendation paging state: a current index, an observable Int, and a job list that must
 * be assigned before it is first read.
 */
package com.valvarex.hunted.external_jobs.recommendations

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvarex.hunted.home.view_models.JobViewModel

class RecommendationViewModel : ViewModel() {

    var currentIndex = 0
    val liveData = MutableLiveData<Int>()
    lateinit var jobViewModelList : ArrayList<JobViewModel>

}
