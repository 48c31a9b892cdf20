/*
 * Maps an action-type string to a post action: "commentaction" yields a CommentAction,
 * "replyaction" yields a ReplyAction bound to the given comment, and any other string yields null.
 */
package com.valvarex.hunted.community.post_comment

import com.valvarex.hunted.community.model.CommentsModel
import com.valvarex.hunted.community.viewmodel.ArticlesViewModel

object ActionOnCommentFactory {
    fun create(
        type: String,
        model: ArticlesViewModel,
        commentModel: CommentsModel.UserCommentsModel?
    ): UserActionOnPostInterface? {
        if (type == "commentaction") {
            return CommentAction(model)
        }
        return if (type == "replyaction") {
            ReplyAction(
                model,
                commentModel
            )
        } else null
    }
}
