package com.valvarex.hunted.interfaces

/**
 * Host of the profile screen: called when the user applies with the fetched profile.
 */
interface FetchProfileInterface {
    fun onProfileFetched()
}
