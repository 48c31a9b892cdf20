/*
 * Binds one smart apply application to a recycled list card, showing job details, an availability
 * note, a countdown with a seek bar, and the company logo. Click listeners are set once in init.
 * They read the model and position from view tags that bindItem writes, and pass them to the
 * listener with a string action key. The countdown timer is the only state kept between binds.
 */
package com.valvarex.hunted.home.applications.smart_apply.view_holders

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.home.applications.application_tab.main.ApplicationTypeInterface
import com.valvarex.hunted.home.applications.smart_apply.view_model.SmartApplyApplicationModel
import com.valvarex.hunted.ui.ImageRequestBuilder
import com.valvarex.hunted.ui.ItemClickListener
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Logger

class SmartApplyViewHolder(context: Context, view: View, listener: ItemClickListener<ApplicationTypeInterface, String>?) :
    BaseRecyclerAdapter.BaseViewHolder<ApplicationTypeInterface>(context, view) {
    private val smartApplicationCardView = view.findViewById<View>(R.id.smartApplicationCardView)!!
    private val jobTitleView = view.findViewById<TextView>(R.id.applicationJobTitle)!!
    private val salaryView = view.findViewById<TextView>(R.id.applicationJobSalary)!!
    private val locationView = view.findViewById<TextView>(R.id.applicationJobLocation)!!
    private val lastAppliedDateView = view.findViewById<TextView>(R.id.applicationLastAppliedDate)!!
    private val userInfoView = view.findViewById<TextView>(R.id.smartApplyUserInfoView)!!
    private val readMoreFrameView = view.findViewById<View>(R.id.readMoreFrameView)!!
    private val appliedBelowLine = view.findViewById<View>(R.id.lastAppliedBelowHorizontalLine)!!
    private val timerViewLayout = view.findViewById<LinearLayoutCompat>(R.id.timerViewLayout)!!
    private val seekBarTimeLeft = view.findViewById<SeekBar>(R.id.seekbarTimeLeftToApply)!!
    private val applyNowView = view.findViewById<View>(R.id.applyNowView)!!
    private val jobIconView = view.findViewById<ImageView>(R.id.applicationJobIcon)!!

    /**
     * Kept so that the next bind of this recycled holder can cancel the previous item's timer.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * A click before the first bindItem would find no tags, and the casts would fail.
     */
    init {
        applyNowView.setOnClickListener {
            val model = it.tag as SmartApplyApplicationModel
            val position = it.getTag(R.id.positionTag) as Int
            listener?.onItemClick(
                position,
                model,
                "smartApplyClicked"
            )
        }

        readMoreFrameView.setOnClickListener {
            val model = it.tag as SmartApplyApplicationModel
            val position = it.getTag(R.id.positionTag) as Int
            listener?.onItemClick(
                position,
                model,
                "readMoreClicked"
            )
        }

        smartApplicationCardView.isClickable = true
        smartApplicationCardView.setOnClickListener {
            val model = it.tag as SmartApplyApplicationModel
            // The card stores its position under its own view id as the tag key, not
            // R.id.positionTag, so this key must match the one set in bindItem.
            val position = it.getTag(R.id.smartApplicationCardView) as Int
            listener?.onItemClick(
                position,
                model,
                "applicationSmartJobCardClicked"
            )
        }
    }

    // The seek bar only moves down, to the hours still left.
    private fun updateProgress(position: Int) {
        // With progress 24 and 23 hours left, 24 - 23 = 1, so progress becomes 23. Another tick at
        // 23 hours gives 0 and returns, and a larger hour count never raises the progress.
        if (seekBarTimeLeft.progress - position < 1) {
            return
        }
        seekBarTimeLeft.progress = position
    }

    override fun bindItem(
        item: ApplicationTypeInterface,
        position: Int
    ) {
        Logger.logError("updateView for position $position")

        val model = item as SmartApplyApplicationModel
        // Throws if the job is null, and updateJob runs before any of the job's fields are read.
        val job = model.application.job!!
        job.updateJob()

        jobTitleView.text = job.title
        salaryView.text = job.getSalary()
        salaryView.visibility = if (job.getSalary().isNullOrEmpty()) View.GONE else View.VISIBLE
        locationView.text = job.getJobAddress()
        // The second value of getEditAvailability is the note text, and the first is used directly
        // as the visibility of both the note and the line below it.
        userInfoView.text = model.application.getEditAvailability().second
        appliedBelowLine.visibility = model.application.getEditAvailability().first
        userInfoView.visibility = model.application.getEditAvailability().first

        // The old timer is cancelled so it stops writing into this reused card. Progress goes back
        // to max so that updateProgress can only lower it from there.
        countDownTimer?.cancel()
        seekBarTimeLeft.progress = seekBarTimeLeft.max
        timerViewLayout.visibility = model.application.getTimeWindow().third
        model.application.getTimeWindow().run {
            // The window's second value is passed as end and its first as start. If either is
            // null, no timer starts; otherwise the timer runs for end - start milliseconds and
            // ticks each second.
            model.invokeIfBothNotNull(second, first) { end, start ->
                countDownTimer =
                    object : CountDownTimer(end - start, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // For 90,061,000 ms left this gives 90,061 s, 1,501 min, 25 h and 1 s.
                            // The text shows 1h and 1m and 1s because hours wrap at 24, while the
                            // seek bar gets 25.
                            val diffInSec = millisUntilFinished / 1000;
                            val minutes = diffInSec / 60;
                            val hours = minutes / 60;
                            val seconds = diffInSec % 60;
                            lastAppliedDateView.text = "Smart apply in ${hours % 24}h and ${minutes % 60}m and ${seconds}s"
                            updateProgress(hours.toInt())
                        }

                        override fun onFinish() {
                            lastAppliedDateView.text = AndroidHelper.appContext.getString(R.string.smart_apply_timer_finished)
                        }
                    }.start()
            }
        }

        applyNowView.tag = model
        applyNowView.setTag(R.id.positionTag, position)

        readMoreFrameView.tag = model
        readMoreFrameView.setTag(R.id.positionTag, position)

        val placeholderResId =
            R.drawable.company_logo_placeholder
        ImageRequestBuilder().setPlaceholderResId(
            placeholderResId
        )
            .setErrorResId(
                placeholderResId
            ).setContext(context)
            .apply {
                // A URL is set only when it is non-empty, and one placeholder serves as both the
                // placeholder and the error image.
                if (!job.companyJobLogoURL.isNullOrEmpty()) {
                    setUrl(
                        job.companyJobLogoURL
                    )
                }
            }.into(jobIconView)

        smartApplicationCardView.tag = model
        smartApplicationCardView.setTag(R.id.smartApplicationCardView, position)
    }

}
