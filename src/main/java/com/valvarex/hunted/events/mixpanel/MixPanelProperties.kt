/*
 * Holds fixed string values that analytics code can send to Mixpanel as the attribution source of
 * a job detail view, nested by screen and property.
 */
package com.valvarex.hunted.events.mixpanel

object MixPanelProperties {
    object JobDetail {
        /**
         * The "App" and "Web" prefixes separate mobile and web origins, and each value must be
         * sent exactly as written.
         */
        object AttributionSource {
            const val NOTIFICATION = "Notification"
            const val APP_SEARCH = "App - Search"
            const val APP_PUSH_NOTIFICATION = "App - Push Notification"
            const val APP_RECOMMENDED_CAROUSEL = "App - Recommended Carousel"
            const val APP_FEEDS = "App - Feed"
            const val WEB_SEARCH = "Web - Search"
            const val APP_DEEPLINKS = "App - Deeplinks"
        }
    }
}
