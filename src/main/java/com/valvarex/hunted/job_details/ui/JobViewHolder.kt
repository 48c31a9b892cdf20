/*
 * A RecyclerView holder for one job in a bulk list: title, salary, logo, a selection checkbox and
 * an expandable details section, all bound from a JobDetailViewModel. The card's shadow background
 * is set once at construction. bindItem stores the model in view tags so that onClick can find it
 * again. Clicks change the model and then notify the ItemClickListener passed to
 * setItemClickListener.
 */
package com.valvarex.hunted.job_details.ui

import android.content.Context
import android.view.View
import android.widget.CheckBox
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.BulkJobItemLayoutBinding
import com.valvarex.hunted.home.ItemClickListener
import com.valvarex.hunted.job_details.JobDetailViewModel
import com.valvarex.hunted.ui.ImageRequestBuilder
import com.valvarex.hunted.util.ShadowGeneratorHelper

class JobViewHolder(context: Context, view: View?) :
    BaseRecyclerAdapter.BaseViewHolder<JobDetailViewModel>(context, view), View.OnClickListener {

    /**
     * view!! makes a null view throw at construction.
     */
    private val binding: BulkJobItemLayoutBinding = BulkJobItemLayoutBinding.bind(view!!)
    private var itemClickListener: ItemClickListener<JobDetailViewModel>? = null

    init {

        // Runs once per holder, not per bind, because the shadow does not depend on the bound
        // item.
        applyCardShadow(view)

    }

    private fun applyCardShadow(view: View?) {
        val shadowDrawable = ShadowGeneratorHelper.createShadowDrawable(
            view = binding.itemContainer,
            backGroundColor = R.color.r,
            radius = R.dimen.d,
            shadowColor = R.color.p,
            dx = R.dimen.e,
            gravity = 80
        )

        // Directly set the shadow background to the card view
        binding.itemContainer.background = shadowDrawable
    }

    override fun bindItem(jobDetailViewModel: JobDetailViewModel, position: Int) {
        // The bound model must carry a job; a null job throws here.
        val job = jobDetailViewModel.jobViewModel.job!!
        with(binding) {

            titleText.text = job.title
            subtitleText.text = job.getSalary()
            // The salary line is hidden when getSalary returns null or an empty string.
            subtitleText.visibility =
                if (job.getSalary().isNullOrEmpty()) View.GONE else View.VISIBLE
            checkBox.isChecked = jobDetailViewModel.isVisible



            // Sets the info container's visibility and the toggle icon from showDescription.
            updateFavoriteState(root, jobDetailViewModel)
            expandableDetail.detailLayout.bindDetails(jobDetailViewModel)

            // With a logo URL the image loads with placeholder and error drawables; without one
            // only the placeholder is shown.
            if (!job.companyJobLogoURL.isNullOrEmpty()) {
                ImageRequestBuilder()
                    .setUrl(job.companyJobLogoURL)
                    .setPlaceholderResId(R.drawable.s)
                    .setErrorResId(R.drawable.s)
                    .setContext(context)
                    .into(avatarImage)
            } else {
                ImageRequestBuilder()
                    .setPlaceholderResId(R.drawable.s)
                    .setContext(context)
                    .into(avatarImage)
            }

            // Holders are recycled, so the tags are reset on every bind. The icon's tag points to
            // root, and root's tag holds the model; the checkbox's tag holds the model directly.
            root.tag = jobDetailViewModel
            itemIcon.tag=root
            itemIcon.setOnClickListener(this@JobViewHolder)
            checkBox.tag=jobDetailViewModel
            checkBox.setOnClickListener(this@JobViewHolder)

        }
    }

    private fun updateFavoriteState(itemView: View, jobDetailViewModel: JobDetailViewModel) {
        binding.infoContainer.visibility =
            if (jobDetailViewModel.showDescription) View.VISIBLE else View.GONE
        binding.itemIcon.setImageResource(if (jobDetailViewModel.showDescription) R.drawable.d else R.drawable.c)
    }

    override fun onClick(clickedView: View) {
        // Toggles showDescription and reports it through onItemSelected. This holder does not
        // redraw the expansion itself, so the new state shows on the next bindItem.
        if (clickedView.id == R.id.E3) {
            val parent = clickedView.tag as View
            val item = parent.tag as JobDetailViewModel
            item.showDescription = !item.showDescription
            itemClickListener?.onItemSelected(item.position, item)
        }
        else if (clickedView.id==R.id.U0){
            val viewmodel=clickedView.tag as JobDetailViewModel
            // Copies the checkbox's new checked state into the model's isVisible.
            viewmodel.isVisible=(clickedView as CheckBox).isChecked

            // Throws if setItemClickListener was never called with a listener, unlike the expand
            // path, which skips a null listener.
            itemClickListener!!.onItemChanged(viewmodel.position, viewmodel)
        }
    }

    fun setItemClickListener(itemClickListener: ItemClickListener<JobDetailViewModel>?) {
        this.itemClickListener = itemClickListener
    }
}
