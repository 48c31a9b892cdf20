/*
 * Supplies the texts for the new-comment screen. The hint, button label and empty-input error come
 * from string resources through the application context, while the user name and title are read
 * from the article view model on each access.
 */
package com.valvarex.hunted.community.post_comment

import com.valvarex.hunted.R
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.community.viewmodel.ArticlesViewModel

class CommentAction(private val articleViewModel: ArticlesViewModel) :
    UserActionOnPostInterface {
    override val hint: String
        get() = HunterApplication.getAppContext()
            .getString(R.string.write_your_comment)
    override val userName: String
        get() = articleViewModel.userName
    override val emptyCommentError: String
        get() = HunterApplication.getAppContext()
            .getString(R.string.please_write_comment)
    override val actionType: String
        get() = "commentaction"

    override val buttonText: String
        get() = HunterApplication.getAppContext()
            .getString(R.string.post_your_comment)

    /**
     * Throws if the view model's date is null.
     */
    override val title: String
        get() = articleViewModel.date!!
}
