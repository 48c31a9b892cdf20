/*
 * Shows one recommended job at a time: the layout swaps a job-detail fragment into its container
 * and keeps the action button, the share and close icons, and the terms text in step with it. The
 * binding is created in onFinishInflate, so setup and updateJobModel only work after inflation.
 * setup wires LiveData observers once. Each updateJobModel call then picks a native-card or
 * web-view fragment, reusing one already registered under the matching tag. It commits the swap,
 * resets the button, and fills the terms text first from local config and then from the API
 * response.
 */
package com.valvarex.hunted.external_jobs.recommendations

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.ActivityRecommendationActivtiyBinding
import com.valvarex.hunted.experiment.ExperimentUtils
import com.valvarex.hunted.external_jobs.ExternalJobViewModel
import com.valvarex.hunted.external_jobs.recommendations.job_detail_fragments.ExternalJobWebViewFragment
import com.valvarex.hunted.external_jobs.recommendations.job_detail_fragments.JobModelInterface
import com.valvarex.hunted.external_jobs.recommendations.job_detail_fragments.native_card.HybridParallaxNativeCardFragment
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.networking.GenericApiManager
import com.valvarex.hunted.tnc.alert.model.TncApiResponse
import com.valvarex.hunted.util.ConfigurationSingleton
import com.valvarex.hunted.util.Logger

class RecommendJobContentLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(
    context, attrs, defStyleAttr
) {
    /**
     * Assigned in addObservers, so reading it before setup throws.
     */
    lateinit var externalJobViewModel: ExternalJobViewModel
    /**
     * Bound to this layout's own children once inflation finishes.
     */
    private lateinit var binding: ActivityRecommendationActivtiyBinding
    /**
     * Fragment committed by the last successful updateJobModel; it is removed at the start of the
     * next switch.
     */
    var activeFragment: Fragment? = null

    private fun addObservers(
        activity: AppCompatActivity,
        jobViewModel: ExternalJobViewModel,
        recommendationViewModel: RecommendationViewModel,
    ) {
        this.externalJobViewModel = jobViewModel
        // Position 0 hides the share icon, the last index hides the close icon, and null shows
        // both. For example, with 3 jobs, position 2 shows share and hides close.
        recommendationViewModel.liveData.observe(activity) { position: Int? ->
            binding.shareIcon.visibility =
                if (position == null || position != 0) VISIBLE else GONE
            binding.closeIcon.visibility =
                if (position == null || position != recommendationViewModel.jobViewModelList.size - 1) VISIBLE else GONE
        }
        // Any emission re-enables the button, whatever its value.
        jobViewModel.sourceLiveData.observe(activity) {
            binding.actionButton.isEnabled = true
        }
        // Only a ready response relabels the button; resetSubmitButton restores the label on the
        // next job.
        jobViewModel.titleLiveData.observe(activity) { response ->
            if (response.ready) {
                binding.actionButton.text = "Try with another job!"
            }
        }
    }

    /**
     * The first matching branch wins, so the native/organic flag forces a native card whatever the
     * experiment flags say. The branch order must stay the same as in getFragmentTag so that a tag
     * always names the fragment type built here.
     */
    private suspend fun getFragment(model: JobViewModel): Fragment {
        return when {
            model.isNativeOrOrganicCard -> createNativeCardFragment(model)
            ExperimentUtils.showReedNativeCard() && model.isReedSource -> createNativeCardFragment(
                model
            )
            ExperimentUtils.showTotalJobsNativeCard() && model.isTotalJobsSource -> createNativeCardFragment(
                model
            )
            ExperimentUtils.showCaterersNativeCard() && model.isCatererSource -> createNativeCardFragment(
                model
            )
            else -> ExternalJobWebViewFragment.newInstance(model)
        }
    }

    /**
     * updateJobModel looks up an existing fragment by this tag, so each tag must match the branch
     * of getFragment that builds that fragment type.
     */
    private suspend fun getFragmentTag(model: JobViewModel): String {
        return when {
            model.isNativeOrOrganicCard -> "native"
            ExperimentUtils.showReedNativeCard() && model.isReedSource -> "reed_native"
            ExperimentUtils.showTotalJobsNativeCard() && model.isTotalJobsSource -> "total_jobs_native"
            ExperimentUtils.showCaterersNativeCard() && model.isCatererSource -> "caterer_native_card"
            else -> "external"
        }
    }

    private fun resetSubmitButton() {
        binding.actionButton.isEnabled = true
        binding.actionButton.text = resources.getString(R.string.p)
    }

    /**
     * With no model the terms text is hidden and no request is made.
     */
    private suspend fun updateTncView(model: JobViewModel?) {
        if (model == null) {
            binding.titleText.visibility = GONE
            return
        }
        val job = model.job
        // Config key is "feed#source#groupCategory"
        val tncKey = job?.let { "${it.feed}#${it.source}#${it.groupCategory}" }
        val defaultTnc = ConfigurationSingleton.getTncConfigByKey(tncKey)
        when (defaultTnc) {
            null -> {
                binding.titleText.visibility = GONE
            }
            else -> {
                binding.titleText.text =
                    ConfigurationSingleton.buildTncSpannable(context, defaultTnc)
                binding.titleText.visibility = VISIBLE
                binding.titleText.movementMethod = LinkMovementMethod.getInstance()
            }
        }
        // A non-empty API result replaces the config-based text with its last value. A null or
        // empty result leaves the earlier text as it was.
        GenericApiManager.getAllTncConfigByJobIds(
            jobIds = job!!.id,
            onSuccessResponse = fun(scriptResponse: TncApiResponse) {
                binding.titleText?.let {
                    val tncData = scriptResponse.tncConfigKeyValues.values
                    if (null != tncData && tncData.isNotEmpty()) {
                        val spannable =
                            ConfigurationSingleton.buildTncSpannable(it.context, tncData.last())
                        binding.titleText.text = spannable
                        // Hidden when no spannable could be built from the value.
                        binding.titleText.visibility = if (null == spannable) GONE else VISIBLE
                        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        )
    }

    fun setup(
        activity: AppCompatActivity,
        externalJobViewModel: ExternalJobViewModel,
        recommendationViewModel: RecommendationViewModel,
    ) {
        addObservers(activity, externalJobViewModel, recommendationViewModel)
    }

    suspend fun updateJobModel(
        activity: AppCompatActivity, model: JobViewModel
    ) {
        val transaction = activity.supportFragmentManager.beginTransaction()

        // The previous fragment is removed in the same transaction that adds the next one, so the
        // swap is a single commit.
        activeFragment?.let {
            transaction.remove(it)
        }

        val tag = getFragmentTag(model)
        val activityFragment = activity.supportFragmentManager.findFragmentByTag(tag)
        val fragment = activityFragment ?: getFragment(model)

        transaction.attach(fragment)

        transaction.setReorderingAllowed(true)
        // commit() throws once state is saved, so the switch stops here. activeFragment still
        // points to the shown fragment, and the button and terms text stay as they were.
        if (activity.supportFragmentManager.isStateSaved) {
            return
        }
        // Updated only after the state check, so a skipped commit leaves it pointing at the
        // fragment still shown.
        activeFragment = fragment
        transaction.add(R.id.A9, fragment, tag).addToBackStack(tag).commit()

        // Only a reused fragment needs the new model pushed in, because a fresh one gets it
        // through newInstance. Any exception, including a fragment that does not implement
        // JobModelInterface, is logged and ignored.
        if (null != activityFragment) {
            try {
                (fragment as JobModelInterface).showJobDetails(activity, model)
            } catch (e: Exception) {
                Logger.logDebug("Ignore exception" + e.message)
            }
        }

        // The button is reset before the terms text loads, so a ready label from the previous job
        // does not carry over.
        resetSubmitButton()
        updateTncView(model)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ActivityRecommendationActivtiyBinding.bind(this)
        (binding.header.headerText as TextView).text = StringBuilder().append(resources.getString(R.string.i0))
    }

    private fun createNativeCardFragment(model: JobViewModel): HybridParallaxNativeCardFragment {
        return HybridParallaxNativeCardFragment.newInstance(model)
    }

}
