package com.valvarex.hunted.community

/**
 * The two request codes must differ so result handling can tell a reply from an article comment.
 */
class CommunityConstants {
    companion object {
        //reply on comment unique request code
        const val REQUEST_CODE_REPLY_UPDATE_FLOATING_ACTIVITY = 24017
        ///comment on post unique request code
        const val REQUEST_CODE_COMMENT_UPDATE_FLOATING_ACTIVITY_ON_ARTICLE_DETAIL = 24016
    }
}
