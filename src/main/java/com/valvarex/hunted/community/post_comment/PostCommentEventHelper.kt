/*
 * Sends analytics events to Mixpanel: each method builds an event from an event name, the fixed
 * action "button_clicked" and the caller's screen name, then sends the builder inside apply.
 */
package com.valvarex.hunted.community.post_comment

import com.valvarex.hunted.community.viewmodel.ArticlesViewModel
import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object PostCommentEventHelper {

    fun logArticleCommented(
        screenName: String,
        articleViewModel: ArticlesViewModel
    ) {
        AnalyticsBuilder.create(
            "article_commented",
            "button_clicked",
            screenName
        ).apply {
            addProperty("article_name", articleViewModel.date)
            MixPanelEventManager.sendEvents(this)
        }
    }

    /**
     * CommentsCustomView calls this after a non-empty name arrives from the name dialog.
     */
    fun logUserNameChanged(screenName: String) {
        AnalyticsBuilder.create(
            "user_name_changed",
            "button_clicked",
            screenName
        ).apply {
            MixPanelEventManager.sendEvents(this)
        }
    }


}
