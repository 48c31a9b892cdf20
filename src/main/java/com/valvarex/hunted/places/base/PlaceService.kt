/*
 * Backend contract: search finds suggestions for a term; resolve expands one.
 */
package com.valvarex.hunted.places.base

interface PlaceService<T, E> {

    fun search(searchTerm: String?): List<*>?

    fun resolve(item: Any): E?
}
