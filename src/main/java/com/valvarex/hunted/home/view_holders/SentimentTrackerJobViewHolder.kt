/*
 * Shows a list item where the user taps one of two images to give a good or bad reaction. Each
 * bind wires the images so that a tap calls the shared ItemClickListener's onItemAction with the
 * adapter position, the card's job, and the literal "GOOD" or "BAD".
 */
package com.valvarex.hunted.home.view_holders

import com.valvarex.hunted.domain.Job
import com.valvarex.hunted.domain.JobSeeker
import android.content.Context
import android.view.View

import com.valvarex.hunted.databinding.JobTypeSentimentTrackerLayoutBinding
import com.valvarex.hunted.home.ItemClickListener
import com.valvarex.hunted.home.view_models.JobCardViewModel

class SentimentTrackerJobViewHolder(
    private val binding: JobTypeSentimentTrackerLayoutBinding,
    context: Context,
    private val listener: ItemClickListener<Job>
) : AbstractJobTypeViewHolder(binding.root, context, listener) {

    private fun onGoodClick(position: Int, model: JobCardViewModel?, view: View) {
        // The action is a plain string spelled like the Sentiment constant names, not the enum
        // value itself; the job is null if the model is null.
        listener.onItemAction(position, model?.job, "GOOD")
    }

    private fun onBadClick(position: Int, model: JobCardViewModel?, view: View) {
        listener.onItemAction(position, model?.job, "BAD")
    }

    override fun bind(
        model: JobCardViewModel,
        jobSeeker: JobSeeker?,
        position: Int
    ) {
        super.bind(model, jobSeeker, position)
        // The listeners are set again on every bind, so a recycled holder reports its current
        // position and model rather than earlier ones; iconImage means good and avatarImage means
        // bad.
        binding.iconImage.setOnClickListener { view ->
            onGoodClick(position, model, view)
        }
        binding.avatarImage.setOnClickListener { view ->
            onBadClick(position, model, view)
        }
    }
}
