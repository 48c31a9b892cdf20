/*
 * Renders a job's company logo, title and save/remind actions as a collapsing app bar header, and
 * toggles the job's saved state. The binding only exists after onFinishInflate, so every other
 * method relies on inflation having finished first. bindJob is the entry point: it loads the logo,
 * sets the titles and the scroll listener, starts observing the saved flag on the activity, and
 * shows or hides the actions. The view model's loadingLiveData carries the saved flag. A tap flips
 * that state through SavedJobHelper and JobApiManager, and updateSavedState re-enables the button
 * that the tap disabled.
 */
package com.valvarex.hunted.job_details.hybrid_collaping_native_card

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.google.android.material.appbar.AppBarLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.databinding.HybridCollapsingLayoutBinding
import com.valvarex.hunted.domain.SavedJobs
import com.valvarex.hunted.events.mixpanel.JobRelatedAnalyticsHelper
import com.valvarex.hunted.external_jobs.ExternalJobViewModel
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.networking.JobApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.ui.ImageRequestBuilder
import com.valvarex.hunted.util.AppViewHelper
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.workers.saved_job.SavedJobHelper
import kotlinx.coroutines.launch

class HybridCollapsingNativeTopCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in onFinishInflate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: HybridCollapsingLayoutBinding

    /**
     * The placeholder is always set. The url is assigned only for a non-empty logo URL, so a null
     * or empty URL leaves just the placeholder. Throws NullPointerException when the model has no
     * job.
     */
    private fun buildImageRequest(
        model: JobViewModel,
        context: Context
    ): ImageRequestBuilder {
        model.job!!

        return ImageRequestBuilder().apply {
            this.context = context
            placeholderResId = R.drawable.ic_company_placeholder
            model.getCompanyLogoUrl()?.takeIf { it.isNotEmpty() }?.let { url ->
                this.url = url
            }
        }
    }


    private fun onSavedJobClick(
        card: HybridCollapsingNativeTopCard,
        externalJobViewModel: ExternalJobViewModel,
        onSavedJobResponse: (ResponseWrapper<*>) -> Unit,
        view: View?
    ) {
        // Stays disabled so repeated taps cannot queue extra requests until updateSavedState runs.
        card.binding.saveView.isEnabled = false

        val job = externalJobViewModel.jobViewModel?.job
        // Requires a job with a non-null id, otherwise this throws NullPointerException.
        val savedJobs = SavedJobs(mutableListOf<String?>(job?.id!!))

        // An already saved job is removed, otherwise it gets saved
        if (externalJobViewModel.loadingLiveData?.value == true) {
            // The two branches order their steps differently. Removal sends analytics before
            // updating the local id store, while saving updates the store first. Both then pass
            // the response callback to the API call.
            externalJobViewModel.viewModelScope.launch {
                JobRelatedAnalyticsHelper.sendRemoveSavedJobsEvent("job_detail")
                SavedJobHelper.removeUnSavedJobId(job!!)
                JobApiManager.deleteSavedJobs(savedJobs, onSavedJobResponse)
            }
        } else {
            externalJobViewModel.viewModelScope.launch {
                SavedJobHelper.addSavedJobId(job!!)
                JobRelatedAnalyticsHelper.sendSavedJobsEvent("job_detail")
                JobApiManager.saveJobs(savedJobs, onSavedJobResponse)
            }
        }
    }

    private fun setTitle(model: JobViewModel) {
        // Toolbar title color
        binding.toolbarHybrid.root
            .setTitleColor(ContextCompat.getColor(context,R.color.toolbar_title_color))
        // 4dp of horizontal padding on each side.
        binding.toolbarHybrid.root.setPadding(Utils.dpToPxInt(4), 0, Utils.dpToPxInt(4), 0)

        // Collapsing title color
        val collapsingToolbar = binding.collapsingToolbar
        collapsingToolbar.title = model.job?.title
        collapsingToolbar.setExpandedTitleColor(
            ContextCompat.getColor(collapsingToolbar.context, R.color.expanded_title_color)
        )
        collapsingToolbar.setCollapsedTitleTextColor(
            ContextCompat.getColor(collapsingToolbar.context,R.color.toolbar_title_color)
        )

// Listen for AppBar collapse/expand
        var isShowToolbarTitle = false
        var offsetHeightMinus = -1
        // Runs on every scroll step. For example, with a 600px bar, a -450 offset, a 120px toolbar
        // and a 12px threshold: 600 - 450 = 150 visible, and 150 - 120 - 12 = 18 > 0, so the bar
        // counts as expanded. At -470 the result is -2, so the collapsed title is shown.
        binding.card.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            offsetHeightMinus = appBarLayout!!.height
            val visibleHeight = offsetHeightMinus + verticalOffset

// Toolbar height
            val toolbarHeight = binding.toolbar.height
            val scrollRange = visibleHeight - toolbarHeight - Utils.dpToPxInt(4) // add small threshold

            if (scrollRange <= 0) {
                // Collapsed: show toolbar title
                binding.toolbarHybrid.root.setTitle(model.job?.title ?: "")
                // The flag ensures the title is cleared only once when the bar expands again,
                // rather than on every offset event. While collapsed, the title is set again on
                // each event.
                isShowToolbarTitle = true
            } else if (isShowToolbarTitle) {
                // Expanded: hide toolbar title
                binding.toolbarHybrid.root.setTitle("")
                isShowToolbarTitle = false
            }
        })
    }

    /**
     * Hides the toolbar's button and applies the scrim colour used while collapsed.
     */
    fun resetToolbarStyle() {
        binding.toolbarHybrid.button.visibility = GONE
        binding.collapsingToolbar.setContentScrimColor(
            ContextCompat.getColor(context, R.color.toolbar_scrim_color)
        )
    }


    fun updateSavedState(externalJobViewModel: ExternalJobViewModel) {
        binding.saveView.isActivated == true
        binding.saveView.isEnabled = true
        // A null LiveData value is treated as not saved.
        binding.saveView.isActivated = externalJobViewModel.loadingLiveData.value ?: false
    }

    fun setSavedJobClickListener(
        lifeCycleOwner: LifecycleOwner,
        externalJobViewModel: ExternalJobViewModel,
        onSavedJobResponse:(ResponseWrapper<*>)->Unit,
    ) {
        // Each tap goes to onSavedJobClick with this card and the caller's response callback.
        binding.saveView.setOnClickListener { view ->
            onSavedJobClick(this, externalJobViewModel,onSavedJobResponse, view)
        }
    }

    fun bindJob(activity: AppCompatActivity, externalJobViewModel: ExternalJobViewModel) {
        // Requires a non-null jobViewModel, otherwise this throws NullPointerException.
        val model = externalJobViewModel.jobViewModel!!

        val builder =
            buildImageRequest(model, activity)
        builder.into(binding.imageView)

        setTitle(externalJobViewModel.jobViewModel!!)

        // Actions are hidden for guest job seekers or when the job asks to hide apply/discard. A
        // null flag or a missing job seeker leaves them visible.
        val visibility = when {
            externalJobViewModel.jobViewModel!!.isHideApplyORDiscard == true -> GONE

            JobSeekerSingleton.getJobSeeker()?.isGuestJobSeeker() == true -> GONE

            else -> VISIBLE
        }
        observeSavedState(activity,externalJobViewModel)
        setActionsVisibility(visibility)
    }

    fun setActionsVisibility(visibility: Int) {
        binding.remindMeView.visibility = visibility
        binding.saveView.visibility = visibility
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child views exist only after inflation, so binding cannot happen in the constructor.
        binding = HybridCollapsingLayoutBinding.bind(this)
    }

    private fun observeSavedState(activity: AppCompatActivity, model:ExternalJobViewModel) {
        // Tied to the activity's lifecycle, so updates stop once the activity is destroyed.
        model.loadingLiveData.observe(activity){ isSavedLiveData ->
            AppViewHelper.updateButton(binding.saveView,isSavedLiveData)
            binding.saveView.text = null
            // tooltipText exists only from API 26 (O), so older devices get no tooltip.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.saveView.tooltipText =
                    context.getString(if (isSavedLiveData) R.string.saved_job_tooltip else R.string.save_job_tooltip)
            }
            // Writes the state back onto the job object so other readers of it see the same
            // bookmark flag.
            model.jobViewModel?.job?.showBookmark = isSavedLiveData
            binding.saveView.isActivated = model.loadingLiveData.value ?: false

        }
    }
}
