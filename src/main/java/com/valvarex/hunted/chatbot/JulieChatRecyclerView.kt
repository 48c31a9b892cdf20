/*
 * Hosts the chat list on a single JulieChatBotAdapter built once inflation finishes, and gives
 * callers operations on its item list: trimming back to a model, clearing it, checking for a
 * pending CV row and finding components by type string. The personal-information and location
 * lookups also send a flow event when the component they find is complete or being updated. The
 * CV-choice and picture helpers clear an answered flag and redraw that row in place.
 */
package com.valvarex.hunted.chatbot

import android.content.Context
import android.util.AttributeSet
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.helpers.JulieNewProfileEventHelper
import com.valvarex.hunted.chatbot.listeners.BaseSimpleItemAnimator
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.chatbot.models.CvChoiceViewModel
import com.valvarex.hunted.chatbot.models.ProfilePictureViewModel
import com.valvarex.hunted.ui.BaseRecyclerView

class JulieChatRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseRecyclerView(context, attrs, defStyleAttr) {
    /**
     * Lateinit, so reading it, or setting profileAssessmentListener, before onFinishInflate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var julieCharAdapter: JulieChatBotAdapter
        private set
    var profileAssessmentListener: ProfileAssessmentListener? = null
        set(value) {
            // Stores the listener and hands the same value, null included, to the adapter.
            field = value
            julieCharAdapter.setProfileAssessmentListener(value)
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initChatAdapter()
    }

    private fun initChatAdapter() {
        julieCharAdapter = JulieChatBotAdapter(context)
        setupAdapter(julieCharAdapter, true)
        setBaseSimpleItemAnimator(BaseSimpleItemAnimator())
    }

    private fun dispatchPendingUpdate(view: JulieChatRecyclerView) {
        view.scrollToLastItem()
    }

    // Keeps only the items up to and including the given position.
    private fun truncateItemsTo(position: Int) {
        // subList is a view of the adapter's list, so it is copied into a new ArrayList; position
        // 3 keeps indices 0 to 3, four items, and a position at or past the item count throws.
        val items = julieCharAdapter.getItems()!!.subList(0, position + 1)
        julieCharAdapter.setItems(ArrayList(items))
        // Assigns the same adapter again so the view rebinds after the list swap.
        adapter = julieCharAdapter
    }

    fun hasPendingCvItem(): Boolean {
        // An empty list gives false; otherwise only the last row's view type decides, compared
        // with the CV_PENDING ordinal.
        if (julieCharAdapter.getItems().isNotEmpty()) {
            val lastIndex = julieCharAdapter.getItems().size - 1
            val viewType = julieCharAdapter.getItemViewType(lastIndex)
            return viewType == ChatItemType.CV_PENDING.ordinal
        }

        return false
    }

    fun truncateItemsToModel(model: AbstractComponentViewModel) {
        val position = model.position
        truncateItemsTo(position)
    }

    fun clearChatItems() {
        val emptyList = arrayListOf<AbstractComponentViewModel>()
        julieCharAdapter.setItems(emptyList)
        adapter = julieCharAdapter
        // Posted so the scroll runs after the view has taken in the emptied list.
        post { dispatchPendingUpdate(this) }
    }

    fun findPersonalInfoModel(): AbstractComponentViewModel? {
        val personalInfoModel = julieCharAdapter.findComponentByType(
            "PERSONAL_INFORMATION_GROUP"
        )

        personalInfoModel?.let {
            // A found model must carry a component, or the !! throws.
            val component = it.component!!

            if (component.isAnswerComplete || component.isUpdatingAnswer) {
                JulieNewProfileEventHelper.sendFlowEvent("home_address_updated")
            }
        }
        return personalInfoModel
    }

    fun replaceCvChoiceModel(cvChoiceViewModel: CvChoiceViewModel?) {
        cvChoiceViewModel?.let {
            it
                .component
                ?.isAnswered = false
            julieCharAdapter.updateItem(it, it.position)
        }
    }

    fun findLocationModel(): AbstractComponentViewModel? {
        val locationModel = julieCharAdapter.findComponentByType(
            "LOCATION"
        )

        locationModel?.let {
            val component = it.component!!

            if (component.isAnswerComplete || component.isUpdatingAnswer) {
                JulieNewProfileEventHelper.sendFlowEvent("home_address_updated")
            }
        }
        return locationModel
    }

    fun refreshPictureModel() {
        val pictureModel = julieCharAdapter.findComponentByType(
            "PICTURE"
        ) as? ProfilePictureViewModel ?: return

        // A picture that is already set stays answered; only a missing uri resets the flag and
        // redraws the row.
        if (pictureModel.getPictureUri() == null) {
            pictureModel
                .component
                ?.isAnswered = false
            julieCharAdapter.updateItem(pictureModel, pictureModel.position)
        }
    }
}
