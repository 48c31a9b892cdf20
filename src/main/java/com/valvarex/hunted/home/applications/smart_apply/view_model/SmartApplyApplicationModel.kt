/*
 * Wraps a SmartApplication as a list item of the smart apply type.
 */
package com.valvarex.hunted.home.applications.smart_apply.view_model

import com.valvarex.hunted.home.applications.application_tab.main.ApplicationType
import com.valvarex.hunted.home.applications.application_tab.main.ApplicationTypeInterface
import com.valvarex.hunted.home.applications.smart_apply.model.SmartApplication

data class SmartApplyApplicationModel(
    val application: SmartApplication,
) : ApplicationTypeInterface {
    override val type: ApplicationType
        get() = ApplicationType.SMART_APPLY

    /**
     * Runs block and returns its result only when both arguments are non-null; otherwise it
     * returns null without calling block.
     */
    fun <T : Any, R> invokeIfBothNotNull(obj1: T?, obj2: T?, block: (T, T) -> R): R? = when {
        obj1 != null && obj2 != null -> block(obj1, obj2)
        else -> null
    }
}
