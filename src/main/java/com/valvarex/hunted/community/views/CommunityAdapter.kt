/*
 * Binds ArticlesViewModel items to CommunityItemsBinding rows, and gives each CommunityViewHolder
 * the listener stored by setActionListener. setActionListener must run before the first row is
 * created, or reading the lateinit listener throws UninitializedPropertyAccessException.
 */
package com.valvarex.hunted.community.views

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.community.viewmodel.ArticlesViewModel
import com.valvarex.hunted.databinding.CommunityItemsBinding

class CommunityAdapter(context: Context, list: List<ArticlesViewModel>) :
    BaseRecyclerAdapter<ArticlesViewModel>(
        context, list
    ) {
    private lateinit var communityListListener: CommunityCustomLayout.OnActionOnList
    fun setActionListener(listener: CommunityCustomLayout.OnActionOnList) {
        communityListListener = listener
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: CommunityItemsBinding =
            CommunityItemsBinding.inflate(this.inflater)
        return CommunityViewHolder(context, binding, communityListListener)
    }

}
