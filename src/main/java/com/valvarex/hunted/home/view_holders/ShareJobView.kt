/*
 * A LinearLayout that backs a small share card. After inflation it binds its layout and makes
 * cancelButton start a share. bindJob must run before any tap, because job and screenName are
 * lateinit. A tap launches shareJob in a coroutine, which logs a Mixpanel event. If the
 * multi-contacts experiment is on, it then opens a contact-picker activity; otherwise it builds an
 * HTML message and passes it to AndroidIntent.shareText.
 */
package com.valvarex.hunted.home.view_holders

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.valvarex.hunted.databinding.SharejobMinicardLayoutBinding
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.experiment.ExperimentUtils
import com.valvarex.hunted.experiment.GetContactsActivity
import com.valvarex.hunted.util.AndroidIntent

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class ShareJobView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * These are set only by bindJob, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var job: Job
    private lateinit var screenName: String

    /**
     * This is assigned in onFinishInflate, so bindJob may only be called after inflation has
     * finished.
     */
    private lateinit var binding:SharejobMinicardLayoutBinding
    private fun openContactPicker(){
        val intent = Intent(context, GetContactsActivity::class.java)
        // GetContactsActivity reads these extras; jobId tells it which job is being shared.
        intent.putExtra("minimumShareCount", 0)
        intent.putExtra("ExperimentType", "SHARE_JOB_MULTI_CONTACTS")
        intent.putExtra("jobId", job.id)
        context.startActivity(intent)
    }

    private fun onShareClick(view:View){
        // shareJob is a suspend function, so it needs a coroutine; GlobalScope.launch with no
        // dispatcher runs on Dispatchers.Default and is not cancelled along with the view.
        GlobalScope.launch {
            shareJob()
        }
    }

    private suspend fun shareJob(){
      // When the flag is on, this branch returns early, so the single-share message is built only
      // when the flag is off; both paths log the same event name with a different shareType.
      if(ExperimentUtils.isShareJobMultiContactsOn()){
          val analyticsBuilder = buildAnalyticsEvent("shared_jobs","button_clicked")

          val analyticsEvent = analyticsBuilder
              .addProperty("shareType","shareToMultiple")
          MixPanelEventManager.sendEvents(analyticsEvent)
          openContactPicker()
          return
      }

        val analyticsBuilder = buildAnalyticsEvent("shared_jobs","button_clicked")

        val analyticsEvent = analyticsBuilder
            .addProperty("shareType","shareToSingle")
        MixPanelEventManager.sendEvents(analyticsEvent)

        val jobTitle = job.title
        val jobLocation = job.getJobAddress()
        val jobSalary = job.getSalary()
        val jobLink = job.deepLink
        val jobLinkText = job.deepLink
        // The text is HTML so that Html.fromHtml yields a Spanned with line breaks and a link;
        // deepLink serves as both the href and the visible link text.
        val jobData =
            "<html><p>Hey, I was thinking about you when I saw this job.<br></br><br></br>Definitely worth " +
                    "checking. <br></br><br></br>Job: $jobTitle" +
                    "<br></br>Location: " + jobLocation +
                    "<br></br>Salary: " + jobSalary +
                    "<br></br><br></br>Click the link below to download the Hirewave app and apply! \uD83D\uDC4D<br></br><br></br><a href=" + jobLink + ">" + jobLinkText + "</a></p>\n</html>"
        val jobTitleText = job.title
        when {
            // The fromHtml overload that takes FROM_HTML_MODE_LEGACY exists only from API 24 (N),
            // so older devices fall back to the single-argument form.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                AndroidIntent.shareText(
                    jobTitleText,
                    Html.fromHtml(jobData, Html.FROM_HTML_MODE_LEGACY),
                    context
                )
            }
            else -> {
                AndroidIntent.shareText(
                    jobTitleText,
                    Html.fromHtml(jobData),
                    context
                )
            }
        }
    }

    /**
     * Returns a builder preset with the screen, action and event name, to which callers add
     * properties before sending; it is protected so subclasses can build events too.
     */
    protected fun buildAnalyticsEvent(eventName:String,action: String): AnalyticsBuilder {
        val analyticsBuilder = AnalyticsBuilder()
        analyticsBuilder.screenName = screenName
        analyticsBuilder.action = action
        analyticsBuilder.eventName = eventName
        return analyticsBuilder
    }

    fun bindJob(job:Job,screenName:String){
        this.job = job
        this.screenName = screenName
        // TextUtils.isEmpty treats null and "" alike, so the share trigger is hidden whenever
        // there is no deep link to share.
        if(TextUtils.isEmpty(job.deepLink)){
            binding.cancelButton.visibility = View.GONE
        } else {
            binding.cancelButton.visibility = View.VISIBLE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // bind(this) attaches to children that are already inflated, which is why it runs after
        // super.onFinishInflate; the click listener is set only once, here.
        binding = SharejobMinicardLayoutBinding.bind(this)
        binding.cancelButton.setOnClickListener {
           onShareClick(it)
        }
    }
}
