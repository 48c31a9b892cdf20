package com.valvarex.hunted.events.mixpanel

internal object JulieEventName
