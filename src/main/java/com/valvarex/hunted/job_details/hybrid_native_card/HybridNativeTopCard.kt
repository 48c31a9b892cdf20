/*
 * Shows a job's title, company, salary and description in a ConstraintLayout card, then fetches a
 * summary and reveals it below them. bindJob fills the text fields from ExternalJobViewModel and
 * calls callJobSummaryApi, which launches a request in the view model's scope. renderSummary turns
 * the returned list markup into bullet lines, and after layout updateSummaryHeight posts the
 * card's new height to model.urlLiveData. The binding is set in onFinishInflate, so bindJob only
 * works after the view has been inflated.
 */
package com.valvarex.hunted.job_details.hybrid_native_card

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope

import com.valvarex.hunted.databinding.HybridNativePageTopCardBinding
import com.valvarex.hunted.external_jobs.ExternalJobViewModel
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.ViewUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

class HybridNativeTopCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?= null,
    defStyleAttr: Int= 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: HybridNativePageTopCardBinding
    /**
     * Height of the card before a summary is shown. It stays 0 until a call finds the view already
     * laid out.
     */
    private var originalHeight: Int = 0
    private var summaryHeight: Int = 0
    private var totalHeight: Int = 0
    /**
     * Only the latest summary request is kept, so an older response cannot overwrite a newer job's
     * card.
     */
    private var summaryJob: Job? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding =
            HybridNativePageTopCardBinding.bind(this)
    }


    /**
     * Caches the first positive height. While the view still reports 0, each call tries to read it
     * again.
     */
    private fun getOriginalHeight(): Int {
        if (originalHeight <= 0) {
            originalHeight = this.height
        }
        return originalHeight
    }

    private fun callJobSummaryApi(model: ExternalJobViewModel) {
        getOriginalHeight()
        // Posts the height before the summary arrives, so observers can size to the card without a
        // summary.
        model.urlLiveData.postValue(this.height)
        summaryJob?.cancel()
        summaryJob = model.viewModelScope.launch {
            try {
                val job = model.jobViewModel?.job
                // A null job or id throws here and is logged by the outer catch; failures while
                // rendering are logged by the inner one.
                val response = RetrofitSingleton.getInstance()
                    .getApiService()
                    .getJobSummaryById(job!!.id!!)
                try {
                    renderSummary(response, model)
                } catch (e: Exception) {
                    FirebaseCrashlyticsManager.logException(e)
                }
            } catch (e: Exception) {
                FirebaseCrashlyticsManager.logException(e)
            }
        }
    }

    fun bindJob(activity: AppCompatActivity, externalJobViewModel: ExternalJobViewModel) {
        // Resets the heights and hides the old summary so the previous job's summary is not shown
        // while the new one loads.
        summaryHeight = 0
        totalHeight = 0
        binding.frame.setVisibility(GONE)
        binding.thirdText.setVisibility(GONE)
        // With no jobViewModel, nothing is bound and no summary is requested.
        externalJobViewModel.jobViewModel?.let { viewModel ->
            val job = viewModel.job!!
            binding.firstText.text = job.title
            binding.secondText.text = job.companyName
            binding.fourthText.text = job.getSalary()
            binding.fourthText.visibility =
                if (job.getSalary().isNullOrEmpty()) View.GONE else View.VISIBLE
            externalJobViewModel.loadingLiveData.value = job.showBookmark
            binding.sixthText.text = job.getDisplayJobDescription()
            callJobSummaryApi(externalJobViewModel)
        }

    }

    /**
     * Gives the summary-inclusive height once updateSummaryHeight has run; before that it falls
     * back to the original height, which can still be 0.
     */
    fun getTotalHeight(): Int {
        if (totalHeight <= 0) {
            totalHeight = getOriginalHeight()
        }
        return totalHeight
    }

    private fun updateSummaryHeight(
        model: ExternalJobViewModel
    ) {
        summaryHeight =
            binding.frame.height + binding.thirdText.height

        // Without a measured original height, estimate it from the card's children
        val baseHeight = if (originalHeight == 0) {
            binding.firstText.height +
                    binding.secondText.height +
                    binding.fourthText.height +
                    binding.fifthText.height +
                    binding.sixthText.height +
                    Utils.dpToPxInt(60)
        } else {
            originalHeight
        }

        // For example, a summary of 300 px and a base of 800 px, with 60 dp at density 2 (120 px),
        // give 1220.
        totalHeight = summaryHeight + baseHeight + Utils.dpToPxInt(60)

        model.urlLiveData.postValue(totalHeight)

        Logger.logDebug(" height for summary ${summaryHeight} ${height} ${originalHeight} ${baseHeight} ${binding.sixthText.height}")
    }

    // Strips the stream markers from the response and shows each list item as a bullet
    private fun renderSummary(response: ResponseBody, model: ExternalJobViewModel) {
        // For example, "data:<ul><li>A</li>\n[DONE]" becomes "<ul><li>A</li>". All newlines are
        // removed, so the lines are joined together.
        val rawBody = response.string()
            .replace("data:", "")
            .replace("[DONE]", "")
            .trim('\n')
            .replace("\n", "")
            .replace("&nbsp;", " ")

        try {
            val builder = SpannableStringBuilder()
            // "<ul><li>A</li><li>B</li></ul>" splits into "", "A" and "B"; the empty first piece
            // is skipped below.
            val bulletList = rawBody
                .replace("<ul>", "")
                ?.replace("</ul>", "")
                ?.replace("</li>", "")
                ?.split("<li>")

            bulletList?.forEach { item ->
                val text = item.trim()
                if (!text.isNullOrEmpty()) {
                    val start = builder.length
                    builder.append(item
                        .trim())
                    // The span covers the item's first character, with a 20 px gap between the
                    // black bullet and the text.
                    builder.setSpan(
                        BulletSpan(20, Color.BLACK),
                        start,
                        start + 1,
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.append('\n')
                }
            }

            binding.thirdText
                .setText(builder)

        }catch (e:Exception){
            // If building the spans fails, the whole body is shown as parsed HTML instead.
            binding.thirdText.setText(ViewUtils.parseHtml(
                rawBody
            ))

        }
        binding.frame.setVisibility(VISIBLE)
        binding.thirdText.setVisibility(VISIBLE)
        // Posting waits until thirdText has been laid out with the new text, so the heights read
        // are the measured ones.
        binding.thirdText.post {
            updateSummaryHeight(model)
        }

    }

}
