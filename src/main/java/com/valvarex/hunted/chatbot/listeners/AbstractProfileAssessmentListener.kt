/*
 * Supplies empty bodies for the callbacks that ProfileAssessmentListener leaves abstract, plus the
 * two upload results, so a subclass overrides only what it reacts to.
 */
package com.valvarex.hunted.chatbot.listeners

import android.view.View
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.BottomSheetModelView
import com.valvarex.hunted.chatbot.models.DateViewModel

/**
 * Callbacks that already have interface defaults, such as onViewSelected and onTagSelected, are
 * left to the interface.
 */
abstract class AbstractProfileAssessmentListener : ProfileAssessmentListener {

    override fun showBottomSheet(type: ChatItemType?, view: BottomSheetModelView?) {}

    override fun onComponentSelected(model: AbstractComponentViewModel?) {}

    override fun onIndexSelected(model: AbstractComponentViewModel?, index: Int) {}

    override fun onEditTagChanged(model: AbstractComponentViewModel, tag: String) {}

    override fun onComponentDismissed(model: AbstractComponentViewModel?) {}

    /**
     * Left empty; handlePlaceResponse is not overridden here and keeps the interface's no-op
     * default, so its response callback is not invoked unless a subclass overrides it.
     */
    override fun onPlaceSelected(
        model: AbstractComponentViewModel,
        placeObject: Any,
        isSelected: Boolean
    ) {
    }

    override fun onUploadFailure(error: String) {
        // No action needed
    }

    override fun onComponentEdited(model: AbstractComponentViewModel?) {}

    override fun onCloseRequested() {}

    override fun onUploadSuccess(url: String) {
        // No action needed
    }

    override fun onDateSelected(type: ChatItemType?, model: DateViewModel?) {
    }

    override fun onComponentUpdated(model: AbstractComponentViewModel?) {}
}
