/*
 * Card variant with a collapsing header and a top card. It is created through newInstance, which
 * stores the job under the key that BaseNativeFragment.onAttach reads. On each showJobDetails,
 * super first updates the shared view model, then the header's toolbar style is reset and both
 * views bind to that model.
 */
package com.valvarex.hunted.external_jobs.recommendations.job_detail_fragments.native_card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.valvarex.hunted.databinding.RecommendationHybridParallaxFragmentLayoutBinding
import com.valvarex.hunted.home.view_models.JobViewModel

class HybridParallaxNativeCardFragment : BaseNativeFragment() {

    companion object {
        fun newInstance(jobViewModel: JobViewModel): HybridParallaxNativeCardFragment {
            return  HybridParallaxNativeCardFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one BaseNativeFragment.onAttach reads, or
                    // onViewCreated's non-null assertion fails.
                    putParcelable("job_model", jobViewModel)
                }
            }
        }
    }

    private lateinit var viewBinding: RecommendationHybridParallaxFragmentLayoutBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = RecommendationHybridParallaxFragmentLayoutBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun showJobDetails(activity: AppCompatActivity, jobViewModel: JobViewModel) {
        super.showJobDetails(activity, jobViewModel)
        // The style is reset before binding on every call, so each shown job starts from the
        // default toolbar style.
        viewBinding.collapsingLayout.root.resetToolbarStyle()
        viewBinding.collapsingLayout.root.bindJob(activity, externalJobViewModel)
        viewBinding.topCard.card.bindJob(getContext() as AppCompatActivity,externalJobViewModel)
    }

}
