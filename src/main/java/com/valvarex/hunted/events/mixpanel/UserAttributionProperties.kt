/*
 * Declares an empty singleton object with no properties or behavior.
 */
package com.valvarex.hunted.events.mixpanel

object UserAttributionProperties
