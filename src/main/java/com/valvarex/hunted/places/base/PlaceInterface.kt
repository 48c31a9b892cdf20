package com.valvarex.hunted.places.base

/**
 * Represents the shared view data surface for places items.
 * */
interface PlaceInterface {
    /**
     * Any of these values may be null; the item view joins primary and secondary text with a
     * comma.
     */
    val primaryText: String?

    val secondaryText: String?

    val imageUrl: String?
}
