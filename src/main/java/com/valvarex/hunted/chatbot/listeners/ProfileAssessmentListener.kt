/*
 * Declares the callbacks that chat component views and their listeners send for a profile
 * assessment, on top of the upload results of FileUploadResponse. Methods with an = Unit body are
 * no-ops an implementer may skip. The rest must be implemented, or inherited empty from
 * AbstractProfileAssessmentListener.
 */
package com.valvarex.hunted.chatbot.listeners

import android.view.View
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.BottomSheetModelView
import com.valvarex.hunted.chatbot.models.DateViewModel
import com.valvarex.hunted.profileEdit.interfaces.FileUploadResponse

interface ProfileAssessmentListener : FileUploadResponse {
    fun onComponentSelected(model: AbstractComponentViewModel?)
    fun onTagSelected(model: AbstractComponentViewModel?, subViewModelTag: String?) = Unit
    fun onIndexSelected(model: AbstractComponentViewModel?, index: Int)
    fun onTextEntered(abstractComponentViewModel :AbstractComponentViewModel?, enteredText: String?) = Unit
    fun onAnswerSaved(abstractComponentViewModel :AbstractComponentViewModel?, answerComponent: String?) = Unit
    fun onTypeChosen(type:String) = Unit
    /**
     * The default does nothing and never invokes onPlaceApiResonse, so a caller waiting on that
     * callback gets no answer unless this is overridden.
     */
    fun handlePlaceResponse(
        model :AbstractComponentViewModel,
        placeObject: Any,
        isSelected: Boolean,
        onPlaceApiResonse: (Any?) -> Unit
    ) = Unit
    /**
     * The edit listeners call this with the touched layout or field when its component's answer is
     * not yet complete.
     */
    fun onViewSelected(selectedView: View) = Unit

    /**
     * The edit listeners call this instead when the answer is complete, passing the sub-value tag.
     */
    fun onEditTagChanged(
        abstractComponentViewModel :AbstractComponentViewModel,
        subViewModelTag: String
    )

    fun onComponentDismissed(model: AbstractComponentViewModel?)
    fun showBottomSheet(type: ChatItemType?, view: BottomSheetModelView?)

    fun onPlaceSelected(
        model: AbstractComponentViewModel,
        placeObject: Any,
        isSelected: Boolean
    )

    fun onComponentEdited(abstractComponentViewModel :AbstractComponentViewModel?)
    fun onComponentActivated(abstractComponentViewModel :AbstractComponentViewModel?) = Unit

    fun onCloseRequested()

    fun onDateSelected(type: ChatItemType?, model: DateViewModel?)

    fun onRefreshRequested() = Unit

    fun onComponentUpdated(abstractComponentViewModel :AbstractComponentViewModel?)
    fun onSuggestionSelected(abstractComponentViewModel :AbstractComponentViewModel?, suggestion: String?) = Unit

    fun onOptionChanged(abstractComponentViewModel :AbstractComponentViewModel?, option: String?) = Unit

    fun onLoadingChanged(isLoading: Boolean) = Unit

    fun onInputTextChanged(abstractComponentViewModel :AbstractComponentViewModel?, text: String?) = Unit
}
