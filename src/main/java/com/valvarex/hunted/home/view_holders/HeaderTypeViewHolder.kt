/*
 * Renders a section header row that shows the job's sectionTitle.
 */
package com.valvarex.hunted.home.view_holders

import com.valvarex.hunted.domain.Job
import android.content.Context
import com.valvarex.hunted.databinding.SearchListHeaderBinding
import com.valvarex.hunted.domain.JobSeeker
import com.valvarex.hunted.home.ItemClickListener
import com.valvarex.hunted.home.view_models.JobCardViewModel

class HeaderTypeViewHolder(private val binding: SearchListHeaderBinding, context: Context?, listener: ItemClickListener<Job>) :
    AbstractJobTypeViewHolder(binding.root, context, listener) {

    init {
        // Disabled in init; the click listener that the base bind sets later does not enable it
        // again, and a disabled view ignores taps, so a header never reports a selection.
        binding.root.isEnabled = false
    }

    override fun bind(abstractJobTypeModel: JobCardViewModel, jobSeeker: JobSeeker?, adapterPosition: Int) {
        super.bind(abstractJobTypeModel, jobSeeker, adapterPosition)
        binding.headerText.text = abstractJobTypeModel.job.sectionTitle
    }

}
