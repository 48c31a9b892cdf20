/*
 * Builds ImageRequestBuilder values for job logos, each with a placeholder drawable and a url only
 * when one is available. It also switches a MaterialButton's icon and label between two states
 * based on a selected flag.
 */
package com.valvarex.hunted.ui

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.valvarex.hunted.R
import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.util.AndroidHelper

object AppDrawableHelper {

    @JvmStatic
    fun buildJobImageRequest(jobViewModel: JobViewModel, context: Context): ImageRequestBuilder {
        // Fails fast with NullPointerException when the view model has no job, before any builder
        // is created.
        jobViewModel.job!!
        val imageRequestBuilder = ImageRequestBuilder()
        imageRequestBuilder.context = context
        imageRequestBuilder.placeholderResId = R.drawable.job_logo_placeholder
        val url = jobViewModel.getCompanyLogoUrl()
        // A null or empty url leaves the builder's url unset, so only the placeholder resource is
        // supplied.
        if(!url.isNullOrEmpty()){
            imageRequestBuilder.url = url
        }
        return imageRequestBuilder
    }

    @JvmStatic
    fun buildJobLogoRequest(job: Job, context: Context): ImageRequestBuilder {
        val imageRequestBuilder = ImageRequestBuilder()
        imageRequestBuilder.context = context
        // Unlike buildJobImageRequest, the url comes from the Job itself and the placeholder is
        // R.drawable.o.
        imageRequestBuilder.placeholderResId = R.drawable.o
        val url = job.getLogoUrl()
        if(!url.isNullOrEmpty()){
            imageRequestBuilder.url = url
        }
        return imageRequestBuilder
    }

    @JvmStatic
    fun updateButtonIcon(materialButton: MaterialButton, selected: Boolean) {
        // Resources are resolved through the application context held by AndroidHelper rather than
        // the button's own context.
        val context = AndroidHelper.appContext
        materialButton.icon = ContextCompat.getDrawable(context, if (selected) R.drawable.l else R.drawable.ic_save)
        materialButton.setText(context.getString(if (selected) R.string.e3 else R.string.Y2))
    }
}
