/*
 * Sends click analytics for comment actions, tagging each event with the comment screen name, an
 * article property and whether the comment has a parent.
 */
package com.valvarex.hunted.community.comments

import com.valvarex.hunted.community.model.BaseIntentDataModel
import com.valvarex.hunted.community.model.CommentsModel
import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object ArticleCommentEventHelper {

    fun getScreenName() = "article_comment_reply"

    @JvmStatic
    fun logCommentEvent(
        eventName: String,
        userCommentsModel: CommentsModel.UserCommentsModel,
        baseIntentDataModel: BaseIntentDataModel,
    ) {
        val commentBuilder = AnalyticsBuilder.createClickEvent(
            eventName,
            getScreenName()
        )
        // The "article_name" property is taken from the article view model's date field, or null
        // when no view model is set.
        commentBuilder.addProperty("article_name", baseIntentDataModel.articleViewModel?.date)
        // A blank or null parentCommentId marks a top-level comment; anything else is a reply.
        commentBuilder.addProperty("like_type", if (userCommentsModel.parentCommentId.isNullOrBlank()) "comment" else "reply")
        MixPanelEventManager.sendEvents(commentBuilder)

    }
}
