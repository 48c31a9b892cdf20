/*
 * Shows a header row above the saved jobs. The secondary text gets a bold typeface once, at
 * construction. On every bind the primary text is filled from a fixed string resource, after the
 * base class has bound the model.
 */
package com.valvarex.hunted.home.view_holders

import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.domain.JobSeeker
import android.content.Context

import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.SavedJobsExpiryHeaderBinding
import com.valvarex.hunted.home.ItemClickListener
import com.valvarex.hunted.home.view_models.JobCardViewModel
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType

class SavedJobExpiryHeaderViewHolder(
    private val binding: SavedJobsExpiryHeaderBinding,
    context: Context,
    listener: ItemClickListener<Job>
) : AbstractJobTypeViewHolder(binding.root, context, listener) {

    init {
        // Only the font is set for the secondary text here, and only once, because it does not
        // change from one item to the next.
        binding.secondaryText.typeface = AppFontHelper.getTypeface(FontType.bold)
    }

    override fun bind(model: JobCardViewModel, jobSeeker: JobSeeker?, position: Int) {
        super.bind(model, jobSeeker, position)
        binding.primaryText.text = context.getString(R.string.saved_job_expiry_header)
    }
}
