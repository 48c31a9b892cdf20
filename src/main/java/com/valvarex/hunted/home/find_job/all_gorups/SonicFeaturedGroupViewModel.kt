/*
 * Holds a count and an expanded flag that outside code can read but only this class can set.
 */
package com.valvarex.hunted.home.find_job.all_gorups

class SonicFeaturedGroupViewModel
{
    var count: Int = 0
        private set
    var expanded: Boolean = false
        private set

}
