/*
 * Sends the three reminder requests for a job: cancel, fetch the current detail, and save a new
 * time. Each method builds a call from the application's API service and hands it, together with
 * the caller's LiveData, to RetrofitSingleton.enqueueToLiveData. Results therefore reach the
 * caller only as ResponseWrapper values on that LiveData.
 */
package com.valvarex.hunted.job_details.reminder_experiment

import androidx.lifecycle.MutableLiveData
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.RetrofitSingleton

object ReminderDetailApiManager {

    @JvmStatic
    fun cancelReminder(
        jobId: String,
        dataSourceLiveData: MutableLiveData<ResponseWrapper<BaseModel>>
    ) {
        val call = HunterApplication.getApiService().deleteReminderByJobId(jobId)
        RetrofitSingleton.getInstance().enqueueToLiveData(call, dataSourceLiveData)
    }

    @JvmStatic
    fun fetchReminderDetail(
        jobId: String,
        dataSourceLiveData: MutableLiveData<ResponseWrapper<ReminderInformation>>
    ) {
        val call = HunterApplication.getApiService().getReminderDetailForApplyLaterToThisJob(jobId)
        RetrofitSingleton.getInstance().enqueueToLiveData(call, dataSourceLiveData)
    }

    @JvmStatic
    fun saveReminder(
        reminderApiBodyModel: ReminderApiBodyModel,
        dataSourceLiveData: MutableLiveData<ResponseWrapper<ReminderInformation>>
    ) {
        // The body carries hour and minute offsets, not an absolute time.
        val reminderBodyCall =
            HunterApplication.getApiService().postReminderSetDetail(reminderApiBodyModel)
        RetrofitSingleton.getInstance().enqueueToLiveData(reminderBodyCall, dataSourceLiveData)
    }
}
