/*
 * Declares an empty internal object with no members or logic.
 */
package com.valvarex.hunted.events.mixpanel

internal object CvMethodType
