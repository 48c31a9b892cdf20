/*
 * Supplies the reply-mode texts for the comment form. Every property is a getter, so strings are
 * loaded from resources and the user name is read from the view model on each access.
 */
package com.valvarex.hunted.community.post_comment

import com.valvarex.hunted.R
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.community.model.CommentsModel
import com.valvarex.hunted.community.viewmodel.ArticlesViewModel
import com.valvarex.hunted.util.AndroidHelper

class ReplyAction(
    private val model: ArticlesViewModel,
    private val userComment: CommentsModel.UserCommentsModel?
) :
    UserActionOnPostInterface {
    /**
     * The replied-to user's name is the format argument; a null userComment passes null.
     */
    override val title: String
        get() = AndroidHelper.appContext.getString(R.string.replying_to_user, userComment?.username)
    override val hint: String
        get() = HunterApplication.getAppContext().getString(R.string.write_your_reply)
    override val userName: String
        get() = model.userName
    /**
     * CommentsCustomView hands this fixed string to the listener's onActionSelected.
     */
    override val actionType: String
        get() = "replyaction"
    override val buttonText: String
        get() = HunterApplication.getAppContext().getString(R.string.post_your_reply)
    override val emptyCommentError: String
        get() = HunterApplication.getAppContext().getString(R.string.please_write_reply)

}
