/*
 * Shows an article's comments in a RecyclerView, with author, text, relative time, avatar and like
 * count on each row, and replies indented. Each view holder listens to its own two buttons;
 * bindItem stores the row's position and comment as tags on them, and onClick reads those tags
 * back rather than looking up the list. A like updates the comment and redraws the row at once,
 * then reports the position to itemClickListener.
 */
package com.valvarex.hunted.community.article_detail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.community.helpers.CommunityGuiHelper
import com.valvarex.hunted.community.model.CommentsModel
import com.valvarex.hunted.databinding.CommentsLikeReplyLayoutBinding
import com.valvarex.hunted.ui.ImageRequestBuilder
import com.valvarex.hunted.ui.ItemClickListener
import com.valvarex.hunted.util.DateUtil
import com.valvarex.hunted.util.Utils
import java.util.Date

class CommentsAdapter (context: Context) : BaseRecyclerAdapter<ArticleCommentViewModel>(context)
{
    /**
     * Must be assigned before the first click, or onClick throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemClickListener: ItemClickListener<CommentsModel.UserCommentsModel, TypeClicked>
    enum class TypeClicked { LIKE, REPLY }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CommentsLikeReplyLayoutBinding.inflate(inflater)
        return CommunityViewHolder(context, binding)
    }

    inner class CommunityViewHolder(context: Context, private val binding: CommentsLikeReplyLayoutBinding) : BaseRecyclerAdapter.BaseViewHolder<ArticleCommentViewModel>(context,binding.root), View.OnClickListener
    {

        init
        {
            binding.replyButton.setOnClickListener(this)
            binding.moreButton.setOnClickListener(this)
        }

        override fun bindItem(commentViewModel: ArticleCommentViewModel, position: Int)
        {
            commentViewModel.position = position
            val comment = commentViewModel.commentsModel

            // Each button carries a keyed tag with the bind-time position and a plain tag with the
            // comment, both read back in onClick.
            binding.replyButton .setTag(R.id.R6,position)
            binding.replyButton.setTag(comment)
            binding.moreButton.setTag(R.id.P9,position)
            binding.moreButton.setTag(comment)
            val parentCommentId = comment.parentCommentId
            // A null or blank parentCommentId gives 0 left padding, a non-blank one 60dp; right
            // padding is kept and top and bottom are set to 0.
            val leftPadding = if (parentCommentId!=null && parentCommentId.isNotBlank()) Utils.dpToPxInt(60) else 0
            binding.likeContainer.setPadding(leftPadding, 0, binding.likeContainer.paddingRight, 0)
            binding.dateText.text = comment.username
            binding.commentText.text = comment.userComment
            // The timestamp is read as epoch milliseconds by the Date constructor.
            binding.timeText.text = DateUtil.timeAgo("",Date(comment.timeStamp))

            updateLikeState(comment)

            ImageRequestBuilder()
                .setUrl(comment.profilePicture)
                .setPlaceholderResId(R.drawable.profile_photo_placeholder)
                .setContext(context)
                .into(binding.avatarImage)

        }

        override fun onClick(v: View?)
        {
            // Throws on a null view; a view whose id matches neither branch is ignored.
            when (v!!.id) {
                R.id.R6 ->
                {
                    val comment = v.tag as CommentsModel.UserCommentsModel
                    val position = v.getTag(R.id.R6) as Int
                    // The row is updated locally before the listener hears of it, so it already
                    // shows the like.
                    onLikeClicked(comment)
                    itemClickListener.onItemClick(position, null, TypeClicked.LIKE)
                }

                R.id.P9 ->
                {
                    val position = v.getTag(R.id.P9) as Int
                    itemClickListener.onItemClick(position, null, TypeClicked.REPLY)
                }

            }
        }

        private fun updateLikeState(comment: CommentsModel.UserCommentsModel)
        {
            // A liked comment gets the helper's icon and a disabled button, so it cannot be liked
            // twice from this row; otherwise the icon is cleared.
            val iconRes = if (comment.isLiked) CommunityGuiHelper.getDrawable(true) else null
            binding.replyButton.setIcon(   iconRes)
            binding.replyButton.setTextColor(ContextCompat.getColor(context, if (comment.isLiked) R.color.a else R.color.n))
            binding.replyButton.isEnabled = !comment.isLiked

            binding.replyButton.text = context.getString(if (comment.isLiked) R.string.p1 else R.string.o1)
            // The count is hidden at zero, so a first like taking it from 0 to 1 makes it visible.
            binding.likeButton.visibility  = if (comment.likesCount == 0) View.GONE else View.VISIBLE
            binding.likeButton.text= comment.likesCount.toString()
        }


        private fun onLikeClicked(comment: CommentsModel.UserCommentsModel) {
            // Only the local model changes here; no request is sent from the adapter.
            comment.isLiked = true
            comment.likesCount += 1
            updateLikeState(comment)
        }

    }
}
