/*
 * Groups fixed Mixpanel property values into nested objects by what they describe: screen names
 * for the account detail, post-apply and community screens, and reaction types.
 */
package com.valvarex.hunted.events.mixpanel

object MixPanelPropertyValue {
    object ScreenName {
        object AccountDetail {
            const val INVITE_FRIENDS = "Invite Friends"
            const val PRIVACY_POLICY = "Privacy Policy"
            const val FEEDBACK = "Feedback"
            const val HELP = "Help"
        }
    }

    /**
     * These values are lowercase with spaces, unlike the title-case screen names, so senders
     * should use the constants rather than retyped text.
     */
    object LikeType {
        const val STAR = "star"
        const val LIKE_THUMB = "like thumb"
        const val DISLIKE_THUMB = "dislike thumb"
        const val HEART = "heart"
    }

    object PostApplyScreenName {
        const val MY_JOBS = "My jobs"
    }

    object CommunityScreenName {
        const val MY_MESSAGES = "My Messages"
    }
}
