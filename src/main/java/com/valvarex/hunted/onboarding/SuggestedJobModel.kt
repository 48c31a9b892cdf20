/*
 * Holds a suggested role with image resource and selection flag; all properties are private;
 * Serializable.
 */
package com.valvarex.hunted.onboarding

import java.io.Serializable

data class SuggestedJobModel(
    private var microRole: String,
    private var macroRole: String,
    private var imageResourceId: Int,
    private var isSelected: Boolean
) : Serializable
