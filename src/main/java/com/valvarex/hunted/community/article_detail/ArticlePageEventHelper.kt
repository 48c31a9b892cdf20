/*
 * Supplies this screen's analytics page name and sends the article-like event to Mixpanel under
 * that page.
 */
package com.valvarex.hunted.community.article_detail

import com.valvarex.hunted.community.model.BaseIntentDataModel
import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager

object ArticlePageEventHelper
{

    fun getPageName(): String = "community_extended"

    @JvmStatic
    fun trackArticleLiked(baseIntentDataModel: BaseIntentDataModel)
    {
        // Built as an "article_liked" event for a "button_clicked" action, tagged with this page's
        // name.
        val eventBuilder = AnalyticsBuilder.create("article_liked", "button_clicked", getPageName())
        eventBuilder.addProperty("article_name",baseIntentDataModel.articleViewModel?.date)
        MixPanelEventManager.sendEvents(eventBuilder)
    }
}
