/*
 * A CardView that shows the job the user last opened, read from LastJobOpenedManager's shared
 * LiveData, with its title and image. Clicking it opens the job detail screen, fetching the job by
 * id first when the stored model has no job. The binding is set in onFinishInflate, so bindLastJob
 * can only run after inflation. bindLastJob also registers an observer that hides the card once
 * the LiveData turns null, and unobserve detaches that observer.
 */
package com.valvarex.hunted.home.last_visited_card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.LastVisitedJobCardBinding
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.domain.JobResponse
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.networking.JobApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.ui.ImageRequestBuilder
import com.valvarex.hunted.util.JobManager
import com.valvarex.hunted.util.Utils

class LastVisitedCardView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    CardView(context, attributeSet, defStyleAttr) {
    /**
     * Assigned in onFinishInflate; reading it before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LastVisitedJobCardBinding
    /**
     * Kept so unobserve can detach the observer registered in bindLastJob from the shared
     * LiveData.
     */
    var observer: Observer<LastJobOpenModel?>? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LastVisitedJobCardBinding.bind(this)
    }

    fun bindLastJob(
        activity: AppCompatActivity,
        shouldShow: Boolean
    ) {
        // The value is read once here, and the card's content and visibility are decided from this
        // snapshot, not from later emissions.
        val lastOpenJobModel = LastJobOpenedManager.lastOpenedJobLiveData.value
        // Reacts only to null, which hides the card; non-null emissions leave the card as it is.
        observer = Observer {
            if (it == null) {
                this.visibility = View.GONE
            }
        }

        // Registered against the activity's lifecycle, so LiveData stops delivering to it once the
        // activity is destroyed.
        LastJobOpenedManager.lastOpenedJobLiveData.observe(activity, observer!!)

        // Hidden when the caller opts out or when no job has been opened yet.
        if (shouldShow.not() || lastOpenJobModel == null) {
            this.visibility = View.GONE
            return
        }


        this.visibility = View.VISIBLE
        binding.cardView.setOnClickListener {
            loadLastJob(activity)
        }
        binding.subtitleText.text = lastOpenJobModel.jobTitle
        val requestBuilder = ImageRequestBuilder()
            .setUrl(lastOpenJobModel.url)
            .setPlaceholderResId(R.drawable.p)
            .setErrorResId(R.drawable.p)
            .setContext(activity)
            .setCornerRadius(Utils.dpToPxInt(10))
        // The same drawable serves as placeholder and error image, and the corners are rounded to
        // 10dp converted to pixels.
        requestBuilder.into(binding.iconImage)

    }

    private fun loadLastJob(activity: AppCompatActivity) {
        // Reads the current value again at click time and assumes it is still non-null.
        val lastOpenJobModel = LastJobOpenedManager.lastOpenedJobLiveData.value!!
        val job = lastOpenJobModel.job
        if (job != null) {
            openJob(activity, job)
        } else {
            // The request is observed with the activity as lifecycle owner; only a Success result
            // opens the job, and other results are ignored.
            JobApiManager.getJobById(lastOpenJobModel.jobId).observe(activity) {
                if (it is ResponseWrapper.Success<*>) {
                    openJob(activity, (it.data as JobResponse).job)

                }
            }
        }
    }

    private fun openJob(activity: AppCompatActivity, job: Job) {
        // A fresh JobViewModel carrying fixed source-screen, action and request-type strings is
        // handed to JobManager along with the job.
        val jobViewModel = JobViewModel()
        jobViewModel.eventSourceScreen = "last_visited_job"
        jobViewModel.eventSourceScreenAction = "item_clicked"
        jobViewModel.bulkJobRequestType = "search"
        jobViewModel.job = job
        JobManager.openJobDetailActivity(activity, job, jobViewModel)
    }

    fun unobserve() {
        try {
            observer?.let {
                LastJobOpenedManager.lastOpenedJobLiveData.removeObserver(it)
            }
        } catch (e: Exception) {

        }
    }

}
