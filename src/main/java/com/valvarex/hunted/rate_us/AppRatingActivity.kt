/*
 * Runs a two-step app rating screen. The star layout and the feedback layout both report to one
 * AppRatingListener held here. That listener records the chosen rating, posts it through
 * GenericApiManager and sends Mixpanel events. A rating below 4 swaps the star step for the
 * feedback step, while 4 or more opens the store listing. The submitted flag decides whether the
 * activity closes once a server response arrives.
 */
package com.valvarex.hunted.rate_us

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.RateUsContentLayoutBinding
import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.networking.GenericApiManager
import com.valvarex.hunted.networking.ResponseWrapper

class AppRatingActivity : BaseActivity() {
    /**
     * Last star count from the rating step, kept so onFeedbackSubmitted can send it together with
     * the text typed later.
     */
    private var rating = 0
    /**
     * Set before a post whose response should close the screen; while it is false, a response
     * sends a ratings_done event and the screen stays open.
     */
    private var submitted = false
    override fun getScreenName(): String = "app_rating"
    lateinit var binding: RateUsContentLayoutBinding
    private val listener = object : AppRatingListener {
        override fun onFeedbackSubmitted(feedback: String) {
            submitted = true
            showProgressDialog("Submitting feedback", null)
            sendRating(rating, feedback)
        }

        override fun onRatingChanged(rating: Int) {
            // The parameter shadows the field, so the outer instance must be named to store it.
            this@AppRatingActivity.rating = rating
            // Low ratings ask for written feedback, high ratings open the Play Store listing.
            if (rating < 4) {
                binding.firstStep.ratingLayout.hide()
                binding.secondStep.feedbackLayout.show()
                MixPanelEventManager.sendEvents(buildAnalyticsEvent("ratings_start", this@AppRatingActivity.rating))
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                submitted = true
                MixPanelEventManager.sendEvents(buildAnalyticsEvent("ratings_done", this@AppRatingActivity.rating))
            }
            // Posts the bare rating on both branches. For a rating of 2, submitted is still false,
            // so the screen stays open for feedback, which posts again with the text.
            sendRating(rating, null)
        }

    }

    private fun createFeedbackModel(
        rating: Int,
        feedBack: String?,
    ): FeedbackModel = FeedbackModel().apply {
        this.rating = rating
        message = feedBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RateUsContentLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.firstStep.ratingLayout.setAppRatingListener(listener)
        binding.secondStep.feedbackLayout.setAppRatingListener(listener)
        binding.starImage.setOnClickListener {
            finish()
        }
    }

    fun buildAnalyticsEvent(eventName: String, rating: Int): AnalyticsBuilder {
        val builder = AnalyticsBuilder()
        builder.screenName = getScreenName()
        builder.action = "button_clicked"
        builder.addProperty("stars", rating.toString())
        builder.eventName = eventName
        return builder
    }

    fun sendRating(rating: Int, feedBack: String?) {
        GenericApiManager.postAppRating(createFeedbackModel(rating, feedBack)).observe(this) {
            if (it is ResponseWrapper.Success<*>) {
                showLongToast("Feedback submitted successfully")
            } else {
                handleResponseError(it as ResponseWrapper<*>?, true)
            }
            // The progress dialog is dismissed after success and error alike, before deciding
            // whether to finish.
            dismissProgressDialog()
            if (submitted) finish() else {
                MixPanelEventManager.sendEvents(buildAnalyticsEvent("ratings_done", this.rating))
            }
        }
    }

}
