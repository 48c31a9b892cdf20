/*
 * Binds a qualification view model to a single tagged input that opens a bottom sheet instead of
 * taking typed text. Tapping the input builds a sheet model from the view model and asks the
 * listener to show it as QUALIFICATION_DETAIL. Picks from the sheet reach
 * qualificationSelectedListener, because getItemSelectedListener returns it and
 * buildBottomSheetModel attaches itemSelectedListener. That handler stores the chosen value in the
 * view model, shows its name in the input, refreshes state through onTextChanged and tells the
 * listener the component is dismissed.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.view.View
import android.widget.TextView
import com.base.components.interfaces.AdapterItemInterface
import com.google.android.material.textfield.TextInputLayout
import com.valvarex.hunted.adapter.ProfileBottomSheetAdapter
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.BottomSheetModelView
import com.valvarex.hunted.chatbot.models.ExtractCVQualificationViewModel
import com.valvarex.hunted.databinding.JulieExtractCvChatbotQualificationDetailsLayoutBinding
import com.valvarex.hunted.domain.ProfileBottomSheetModelView

class ExtractCvQualificationViewHolder(private val binding: JulieExtractCvChatbotQualificationDetailsLayoutBinding,
                                       context: Context?, listener: ProfileAssessmentListener?) : BaseProfileAccessViewHolder(context, binding.root, listener!!) {
    private var viewModel: ExtractCVQualificationViewModel? = null
    private val views = mutableListOf<TextInputLayout>()
    /**
     * Receives the sheet's selection as a list; when findSelectedItem finds nothing, it returns
     * without storing a value or sending a dismissal.
     */
    private val qualificationSelectedListener = object : ProfileBottomSheetAdapter.OnItemSelected {
        override fun onItemsSelected(item: Any) {
            val selectedItem = findSelectedItem(item as List<*>) ?: return
            viewModel!!.setSubComponentValue(selectedItem.tag, selectedItem.name)
            onItemSelected(selectedItem)
            // The qualified reference points at the holder's listener from inside the anonymous
            // object.
            this@ExtractCvQualificationViewHolder.listener.onComponentDismissed(viewModel)
        }
    }

    init {
        // QUALIFICATION is both the key used to read the current value for the sheet and the only
        // tag onItemSelected maps to a view.
        binding.inputLayout.tag = "QUALIFICATION"
        binding.inputEditText.setOnClickListener {
            openQualificationSheet(it)
        }
        views.add(binding.inputLayout)

    }

    private fun buildBottomSheetModel(): BottomSheetModelView {
        // The sheet model is created from the view model, its current QUALIFICATION value and the
        // QUALIFICATION tag.
        val bottomModel =
            BottomSheetModelView.create(viewModel!!, viewModel!!.getTagValue("QUALIFICATION"), "QUALIFICATION")
        // Because itemSelectedListener is overridden to return qualificationSelectedListener,
        // selections from this sheet reach the handler above.
        bottomModel.listener = itemSelectedListener
        return bottomModel
    }

    private fun openQualificationSheet(view: View?) {
        listener.showBottomSheet(ChatItemType.QUALIFICATION_DETAIL, buildBottomSheetModel())
    }

    override fun onItemSelected(item: ProfileBottomSheetModelView?) {
        // A null item throws; any tag other than QUALIFICATION gives no view, so the text and
        // onTextChanged are skipped.
        val view : TextView? = when(item!!.tag) {
            "QUALIFICATION" -> {
                binding.inputEditText
            }
            else -> null
        }
        view?.let {
            view.setText(item.name)
            onTextChanged()
        }

    }


    override fun getItemSelectedListener(): ProfileBottomSheetAdapter.OnItemSelected =
        qualificationSelectedListener

    /**
     * A non-matching item type throws ClassCastException, and bindFields receives the one-element
     * layout list.
     */
    override fun bindItem(item: AdapterItemInterface<*>?, position: Int) {
        viewModel = item as ExtractCVQualificationViewModel
        viewModel?.let { mViewModel ->
            mViewModel.position = position
            with(binding) {
                bindFields(viewModel!!, views)
            }
        }
    }
}
