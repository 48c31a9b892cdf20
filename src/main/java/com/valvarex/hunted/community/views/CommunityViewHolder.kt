/*
 * Binds one article view model into a list row and forwards row taps to the list listener.
 * `bindItem` stores the article and its position as tags on the container. The click listener set
 * in `init` reads those tags back, so each tap reports whatever item was last bound to the row.
 */
package com.valvarex.hunted.community.views

import android.content.Context
import android.view.View
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.community.helpers.CommunityGuiHelper
import com.valvarex.hunted.community.viewmodel.ArticlesViewModel
import com.valvarex.hunted.databinding.CommunityItemsBinding
import com.valvarex.hunted.ui.ImageRequestBuilder

class CommunityViewHolder(
    private val context: Context,
    private val binding: CommunityItemsBinding,
    private val communityListListener: CommunityCustomLayout.OnActionOnList
) :
    BaseRecyclerAdapter.BaseViewHolder<ArticlesViewModel>(context, binding.root) {

    init {
        // Set once per holder, since holders are reused. The tags written in bindItem carry the
        // current item.
        binding.container.setOnClickListener {
            handleClick(it)
        }
    }

    private fun handleClick(it: View) {
        // Reads the position stored under `R.id.k7`; the plain tag holds the article itself.
        val tag: Int = it.getTag(R.id.k7) as Int
        communityListListener.onItemAction(it.tag as ArticlesViewModel, tag)
    }


    override fun bindItem(item: ArticlesViewModel, position: Int) {
        binding.subtitleText.text = item.date
        binding.titleText.text = item.content
        binding.countText.text = item.totalCount.toString()
        binding.dateText.text = item.countText
        // The left icon depends on `isReported`. setCompoundDrawables uses the drawable's own
        // bounds, which CommunityGuiHelper must have set for the icon to show.
        binding.countText.setCompoundDrawables(
            CommunityGuiHelper.getDrawable(
                item.isReported,
            ), null, null, null
        )
        binding.dateText.setCompoundDrawables(
            CommunityGuiHelper.getIconDrawable(
                item.isLiked,
            ), null, null, null
        )
        ImageRequestBuilder()
            .setUrl(item.imageUrl)
            .setPlaceholderResId(R.drawable.community_image_placeholder)
            .setContext(context)
            .into(binding.imageView)
        // Both tags are rewritten on every bind, so a recycled row never reports a stale item or
        // position.
        binding.container.setTag(item)
        binding.container.setTag(R.id.k7, position)
    }
}
