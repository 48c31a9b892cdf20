/*
 * Fallback row holder that adds nothing of its own, so binding it only sets the inherited row
 * click listener.
 */
package com.valvarex.hunted.home.view_holders

import com.valvarex.hunted.domain.Job
import android.content.Context
import android.view.View
import com.valvarex.hunted.home.ItemClickListener
import com.valvarex.hunted.home.view_models.JobCardViewModel

class DefaultViewHolder(view: View, context: Context, listener: ItemClickListener<Job>)
    : AbstractJobTypeViewHolder(view, context, listener) {

    override fun bindItem(t: JobCardViewModel, position: Int) {}

}
