/*
 * Declares an empty public singleton object with no members.
 */
package com.valvarex.hunted.events.mixpanel

object MixPanelEventName
