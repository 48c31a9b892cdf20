package com.valvarex.hunted.events.base

/** Enumerates attribution/analytics providers and fallback link types. */
enum class AttributionType {
    /**
     * AppsFlyer-backed attribution.
     */
    Appsflyer,

    /**
     * A plain website or generic URL.
     */
    Website,

    /**
     * Not applicable / Unknown.
     *
     * Indicates that no suitable provider could be determined for the given URL.
     */
    Na
}
