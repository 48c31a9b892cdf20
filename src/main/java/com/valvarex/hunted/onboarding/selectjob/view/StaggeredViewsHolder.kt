/*
 * Binds up to three job items into image cells of a grid row. Each cell gets a title, a selected
 * marker and an image loaded from the item's icon URL. bind stores each item in its cell's tag,
 * and each cell's click listener reads that tag back and passes the item to onJobRoleSelected. A
 * cell's clicks are ignored until bind has given it an item. The third-cell views are nullable, so
 * layouts with only two cells work with the same code.
 */
package com.valvarex.hunted.onboarding.selectjob.view

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.base.components.ui.BaseTextView
import com.valvarex.hunted.R
import com.valvarex.hunted.onboarding.selectjob.MostSearchedJobModel
import com.valvarex.hunted.ui.ImageRequestBuilder
import com.valvarex.hunted.util.AndroidHelper

internal open class StaggeredViewsHolder(view: View,
                                         onJobRoleSelected: (MostSearchedJobModel.MostSearchedJobItem) -> Unit) :
    RecyclerView.ViewHolder(view) {
    private val imageGridOne: AppCompatImageView = view.findViewById(R.id.gridOneImage)!!
    private val imageGridTwo: AppCompatImageView = view.findViewById(R.id.gridTwoImage)!!
    // The third cell is only present in some layouts
    private val imageGridThree: AppCompatImageView? = view.findViewById(R.id.gridThreeImage)
    private val imageTitleOne: BaseTextView = view.findViewById(R.id.titleGridOne)!!
    private val imageTitleTwo: BaseTextView = view.findViewById(R.id.titleGridTwo)!!
    private val imageTitleThree: BaseTextView? = view.findViewById(R.id.titleGridThree)
    private val imageSelectedOne: AppCompatImageView = view.findViewById(R.id.gridOneSelected)!!
    private val imageSelectedTwo: AppCompatImageView = view.findViewById(R.id.gridTwoSelected)!!
    private val imageSelectedThree: AppCompatImageView? = view.findViewById(R.id.gridThreeSelected)

    /**
     * Set on every bind; being lateinit, it throws if read before the first bind.
     */
    internal lateinit var items: List<MostSearchedJobModel.MostSearchedJobItem>
    /**
     * Listeners are attached once per holder; they read tags at click time, so rebinding needs no
     * new listeners.
     */
    init {
        imageGridOne.setOnClickListener {
            clickGridOne(onJobRoleSelected)
        }
        imageGridTwo.setOnClickListener {
            clickGridTwo(onJobRoleSelected)
        }
        // With no third cell in the layout, no third listener is attached.
        imageGridThree?.setOnClickListener {
            clickGridThree(onJobRoleSelected)
        }
    }

    /**
     * The cast holds because bind is the only shown code that sets this tag, and it always stores
     * a MostSearchedJobItem.
     */
    private fun clickGridOne(onJobRoleSelected: (MostSearchedJobModel.MostSearchedJobItem) -> Unit) {
        imageGridOne.tag?.let { onJobRoleSelected(it as MostSearchedJobModel.MostSearchedJobItem) }
    }

    private fun clickGridTwo(onJobRoleSelected: (MostSearchedJobModel.MostSearchedJobItem) -> Unit) {
        imageGridTwo.tag?.let { onJobRoleSelected(it as MostSearchedJobModel.MostSearchedJobItem) }
    }

    private fun clickGridThree(onJobRoleSelected: (MostSearchedJobModel.MostSearchedJobItem) -> Unit) {
        imageGridThree?.tag?.let { onJobRoleSelected(it as MostSearchedJobModel.MostSearchedJobItem) }
    }

    /**
     * Cells beyond the list's size keep whatever a previous bind left there; for example, a
     * two-item list leaves the third cell's tag, title and image unchanged.
     */
    fun bind(model: List<MostSearchedJobModel.MostSearchedJobItem>) {
        items = model
        if (model.isNotEmpty()) {
            val firstItem = model[0]
            imageGridOne.tag = firstItem
            imageTitleOne.text = firstItem.name
            // GONE rather than INVISIBLE, so an unselected marker takes no layout space.
            imageSelectedOne.visibility = if(firstItem.isSelected) View.VISIBLE else View.GONE
            ImageRequestBuilder().setUrl(firstItem.iconUrl)
                .setPlaceholderResId(R.drawable.job_image_placeholder)
                .setContext(AndroidHelper.appContext)
                .into(imageGridOne)
        }
        if (model.size > 1) {
            val secondItem = model[1]
            imageGridTwo.tag = secondItem
            imageTitleTwo.text = secondItem.name
            imageSelectedTwo.visibility = if(secondItem.isSelected) View.VISIBLE else View.GONE
            ImageRequestBuilder().setUrl(secondItem.iconUrl)
                .setPlaceholderResId(R.drawable.job_image_placeholder)
                .setContext(AndroidHelper.appContext)
                .into(imageGridTwo)
        }
        if (model.size > 2) {
            val thirdItem = model[2]
            imageGridThree?.tag = thirdItem
            imageTitleThree?.text = thirdItem.name
            imageSelectedThree?.visibility = if(thirdItem.isSelected) View.VISIBLE else View.GONE
            ImageRequestBuilder().setUrl(thirdItem.iconUrl)
                .setPlaceholderResId(R.drawable.job_image_placeholder)
                .setContext(AndroidHelper.appContext)
                .into(imageGridThree)
        }
    }

}
