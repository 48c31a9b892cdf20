/*
 * Card variant that shows a company logo and a top job card, on top of the base fragment's link
 * tracking. onCreateView inflates the layout, and showJobDetails fills it only after the base
 * class has put the job into the shared view model.
 */
package com.valvarex.hunted.external_jobs.recommendations.job_detail_fragments.native_card

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.RecommendationHybridNativeFragmentLayoutBinding
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.ui.ImageRequestBuilder

class HybridNativeCardFragment : BaseNativeFragment(){

    private lateinit var viewBinding: RecommendationHybridNativeFragmentLayoutBinding

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = RecommendationHybridNativeFragmentLayoutBinding.inflate(
            layoutInflater
        )
        return viewBinding.root
    }

    override fun showJobDetails(activity: AppCompatActivity, jobViewModel: JobViewModel) {
        // Calling super first means externalJobViewModel already holds this job when the top card
        // binds to it.
        super.showJobDetails(activity, jobViewModel)
        buildImageRequest(jobViewModel, requireContext()).into(viewBinding.imageView)
        viewBinding.topCard.card.bindJob(context as AppCompatActivity, externalJobViewModel)
    }

    private fun buildImageRequest(jobModel: JobViewModel, context: Context): ImageRequestBuilder {
        // Throws at once if the model carries no job, before any request is built.
        jobModel.job!!
        return ImageRequestBuilder().apply {
            this.context = context
            placeholderResId = R.drawable.placeholder_company_logo
            val logoUrl = jobModel.getCompanyLogoUrl()
            // A null or empty logo URL leaves url unset, so only placeholderResId is given to the
            // request.
            if (!logoUrl.isNullOrEmpty()) {
                url = logoUrl
            }
        }
    }
}
