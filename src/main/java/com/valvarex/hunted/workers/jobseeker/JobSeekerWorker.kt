/*
 * Fetches the job seeker record synchronously from the API, stores it through the data store
 * helper and posts an empty string to the job seeker view model's live data as a signal to
 * observers. An unsuccessful HTTP status fails the work.
 */
package com.valvarex.hunted.workers.jobseeker

import android.content.Context
import androidx.annotation.NonNull
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.valvarex.hunted.domain.JobSeekerResponse
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.util.data_store.DataStoreKeysHelper

class JobSeekerWorker(@NonNull context: Context, @NonNull workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {

        val table = RetrofitSingleton.getInstance().getApiService().getJobSeeker().execute()

        if (!table.isSuccessful) {
            return Result.failure()
        }


        // A null body still returns success, but nothing is stored and no signal is posted.
        val data = table.body() as JobSeekerResponse?

        data?.let {
            it.jobSeeker?.let { jobSeeker ->
                DataStoreKeysHelper.setRawJobSeeker(jobSeeker)
            }
            // Posted whenever a body came back, even if that body has no job seeker.
            JobSeekerViewModel.jobSeekerViewModel.emptyLiveData.postValue("")
        }

        return Result.success()
    }
}
