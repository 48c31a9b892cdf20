/*
 * A LinearLayoutCompat that drives a job's apply controls: a primary apply button, a secondary
 * apply-to-all button and a terms text view, all reached through a view binding made once
 * inflation finishes. updateApplyButtons and the enable and disable calls set the buttons' state,
 * and the click setters forward taps to caller lambdas. bindApplyButton sets the primary label and
 * then runs updateTncView. That method fills the terms text from locally held configuration and
 * then asks for terms by job id, overwriting the text when the reply arrives.
 */
package com.valvarex.hunted.job_details.ui

import android.content.Context
import android.os.Build
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.button.MaterialButton
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.JobApplyButtonsLayoutBinding
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.networking.GenericApiManager
import com.valvarex.hunted.util.ConfigurationSingleton

class ExperimentalButtonLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayoutCompat(context, attr, defStyle) {

    /**
     * Assigned only in onFinishInflate; any property or method below that touches it before
     * inflation finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: JobApplyButtonsLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // bind(this) looks up this layout's own children, so it can only run after they have been
        // inflated, which is why it sits here and not in the constructor.
        binding = JobApplyButtonsLayoutBinding.bind(this)
    }

    val applyButton: TextView
        get() = binding.primaryButton

    val applyToAllJobButton: View
        get() = binding.secondaryButton

    /**
     * A null button makes this a no-op. The API 23 branch exists because the overloads taking a
     * theme start at that level. The stroke uses the same colour resource as the background tint.
     */
    private fun styleApplyButton(button: MaterialButton?) {
        button?.let {
            if (Build.VERSION.SDK_INT >= 23) {
                it.backgroundTintList = it.resources.getColorStateList(R.color.a, it.context.theme)
                it.setTextColor(it.resources.getColor(R.color.r, it.context.theme))
            } else {
                it.backgroundTintList = it.resources.getColorStateList(R.color.a)
                it.setTextColor(it.resources.getColor(R.color.r))
            }
            it.setStrokeColorResource(R.color.a)
        }
    }

    fun setApplyClickListener(
        jobViewModel: JobViewModel,
        onApplyButtonClicked: () -> Unit
    ) {
        // Calling this again replaces the listener, so only the latest callback runs.
        binding.primaryButton.setOnClickListener {
            invokeApplyClickHandler(onApplyButtonClicked, it)
        }
    }

    private fun invokeApplyClickHandler(onApplyButtonClicked: () -> Unit, view: View) {
        onApplyButtonClicked.invoke()
    }

    fun setApplyToAllClickListener(jobViewModel: JobViewModel,
                                   onApplyButtonClicked: () -> Unit) {
        binding.secondaryButton.setOnClickListener {
            invokeApplyToAllClickHandler(onApplyButtonClicked, it)
        }
    }

    private fun invokeApplyToAllClickHandler(onApplyButtonClicked: () -> Unit, view: View) {
        onApplyButtonClicked.invoke()
    }

    /**
     * Clears both flags; enableApplyToAllButton sets both back.
     */
    fun disableApplyToAllButton() {
        binding.secondaryButton.run {
            isEnabled = false
            isClickable = false
        }
    }

    suspend fun bindApplyButton(jobViewModel: JobViewModel?) {
        binding.primaryButton.text = resources.getString(R.string.p)
        updateTncView(jobViewModel)
    }

    /**
     * With jobCount 3 the secondary button shows and the primary keeps its style; with 0, or any
     * negative count, the secondary is GONE and the primary is restyled. The outer button layout
     * is made visible in every case.
     */
    fun updateApplyButtons(jobCount: Int) {
        with(binding) {
            secondaryButton.visibility =
                if (jobCount > 0) View.VISIBLE else View.GONE
            if (jobCount <= 0) {
                styleApplyButton(binding.primaryButton)
            }
            buttonLayout.visibility = View.VISIBLE
        }
    }

    fun enableApplyToAllButton() {
        binding.secondaryButton.run {
            isEnabled = true
            isClickable = true
        }
    }

    fun setApplyButtonText(text:String){
        binding.primaryButton.text = text
    }

    /**
     * Suspends only because the configuration lookup it calls suspends.
     */
    suspend fun updateTncView(jobViewModel: JobViewModel?) {
        if (jobViewModel == null) {
            binding.suggestionText.visibility = View.GONE
            return
        }
        val job = jobViewModel.job
        // Feed A, source B and groupCategory C give the key "A#B#C"; a null component becomes
        // "null" in the template, and a null job gives a null key.
        val jobTnKey =
            job?.let { "${it.feed}#${it.source}#${it.groupCategory}" }

        val tncValues = ConfigurationSingleton.getTncConfigByKey(jobTnKey)

        tncValues?.let { values ->
            binding.suggestionText.text =
                ConfigurationSingleton.buildTncSpannable(context, values)
            // LinkMovementMethod is what lets the clickable spans in the built text react to taps.
            binding.suggestionText.movementMethod = LinkMovementMethod.getInstance()
        } ?: run {
            binding.suggestionText.visibility = View.GONE
        }

        // Fetch and show the updated TnC for the job
        if (job == null) {
            // Without a job there is no id to request terms for, so the text stays hidden.
            binding.suggestionText.visibility = View.GONE
            return
        }
        val jobId = job.id

        (GenericApiManager.getAllTncConfigByJobIds(jobId) { response ->
            val tncTextView = binding.suggestionText
            // An empty or null reply leaves whatever the cached configuration put there. Only the
            // first value of the reply's map is used.
            if (tncTextView != null && !response.tncConfigKeyValues.values.isNullOrEmpty()) {
                val updatedTnc = ConfigurationSingleton.buildTncSpannable(
                    tncTextView.context,
                    response.tncConfigKeyValues.values.first()
                )
                binding.suggestionText.text = updatedTnc
                // This is the only place in the class that sets the terms text to VISIBLE after it
                // has been hidden.
                binding.suggestionText.visibility = if (updatedTnc == null) View.GONE else View.VISIBLE
                binding.suggestionText.movementMethod = LinkMovementMethod.getInstance()
            }
        })

    }

    fun setApplyButtonEnabled(enabled: Boolean) {
        binding.primaryButton.isEnabled = enabled
    }

    fun showApplyButton() {
        binding.primaryButton.visibility = View.VISIBLE
    }
}
