/*
 * Builds intents that open the comment screen and the extended article card, packing a
 * BaseIntentDataModel under the "article_detail" extra. Comment and reply intents copy only the
 * article view model into a fresh model and add their own request code and action type. Reply
 * intents also carry the clicked position and the chosen comment. The extended card receives the
 * caller's model unchanged and is started for a result through the fragment.
 */
package com.valvarex.hunted.community

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.valvarex.hunted.community.article_detail.ArticleCommentViewModel
import com.valvarex.hunted.community.article_detail.ArticleExtendedCardActivity
import com.valvarex.hunted.community.model.BaseIntentDataModel
import com.valvarex.hunted.community.post_comment.CommentActivity
import com.valvarex.hunted.util.AndroidHelper

class CommunityIntent {

    companion object {
        fun createCommentIntent(baseIntentDataModel: BaseIntentDataModel): Intent {
            val baseModel = BaseIntentDataModel()
            // The !! throws if the incoming model has no articleViewModel, so callers must set it
            // first.
            baseModel.articleViewModel = baseIntentDataModel.articleViewModel!!
            baseModel.requestCode = CommunityConstants.REQUEST_CODE_COMMENT_UPDATE_FLOATING_ACTIVITY_ON_ARTICLE_DETAIL
            baseModel.userActionTypeOnPost = "commentaction"
            val intent = Intent(AndroidHelper.appContext, CommentActivity::class.java)
            // The cast selects the Parcelable overload of putExtra.
            intent.putExtra("article_detail", baseModel as Parcelable)
            return intent

        }


        fun startExtendedCard(intentModel: BaseIntentDataModel, context: Fragment) {
            val intent = Intent(context.context, ArticleExtendedCardActivity::class.java)

            intent.putExtra("article_detail", intentModel as Parcelable)
            // Started from the fragment, so the result returns to that fragment's onActivityResult
            // under the model's own request code.
            context.startActivityForResult(intent, intentModel.requestCode)
        }


        fun createReplyIntent(
            index: Int,
            baseIntentDataModel: BaseIntentDataModel,
            selectedCommentViewModel: ArticleCommentViewModel
        ): Intent {
            val baseModel = BaseIntentDataModel()
            baseModel.articleViewModel = baseIntentDataModel.articleViewModel!!
            // The index of the tapped comment travels with the reply so the receiving screen can
            // tell which comment it answers.
            baseModel.clickedPosition = index
            baseModel.requestCode = CommunityConstants.REQUEST_CODE_REPLY_UPDATE_FLOATING_ACTIVITY
            baseModel.userActionTypeOnPost = "replyaction"
            baseModel.selectedComment = selectedCommentViewModel
            val intent = Intent(AndroidHelper.appContext, CommentActivity::class.java)
            intent.putExtra("article_detail", baseModel as Parcelable)
            return intent
        }
    }
}
