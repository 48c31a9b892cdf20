/*
 * Callbacks that a profile editing screen raises for actions on ContentModel items, such as
 * adding, deleting, editing by index, swiping, previewing and changing headers.
 */
package com.valvarex.hunted.profileEdit.interfaces

import com.valvarex.hunted.chatbot.models.BottomSheetModelView
import com.valvarex.hunted.profileEdit.model.ContentModel

interface ProfileEditionListener {
    fun onAddContent(contentModel: ContentModel)
    /**
     * The delete, edit and header callbacks accept a null model, so implementations must handle
     * it.
     */
    fun onDeleteContent(contentModel: ContentModel?)
    fun onEditContentAt(contentModel: ContentModel?, index: Int)
    fun onDismiss()
    fun onSwipeContent(contentModel: ContentModel, index: Int)
    fun onContentPreview(contentModel: ContentModel)
    fun onRemoveSubSection(contentModel: ContentModel, index: Int)
    fun onHeaderChanged(contentModel: ContentModel?, value: String?)
    fun onShowContent(contentModel: ContentModel)
    fun onContentClicked(contentModel: ContentModel)
    fun onBottomSheetSelected(bottomSheetModelView: BottomSheetModelView)
    fun onContentUpdated(contentModel: ContentModel)
}
