/*
 * Shows one qualification entry as a read-only field plus a button, both tagged with a
 * QualificationGroupViewModel in bindItem. Tapping the field asks the base-class listener to open
 * a QUALIFICATION_DETAIL bottom sheet built from the model. When the sheet reports a selection,
 * the chosen item's name is stored on the model under that item's tag and the component is
 * dismissed. Tapping the button dismisses the component directly. Both click handlers take the
 * model from the clicked view's tag, so they act on whatever bindItem last attached.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.view.View
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.adapter.ProfileBottomSheetAdapter
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.BottomSheetModelView
import com.valvarex.hunted.chatbot.models.QualificationGroupViewModel
import com.valvarex.hunted.databinding.JulieQualificationGroupLayoutBinding
import com.valvarex.hunted.domain.ProfileBottomSheetModelView
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType

class JulieQualificationGroupViewHolder: BaseProfileAccessViewHolder {

    private val binding:JulieQualificationGroupLayoutBinding
    private val holderContext:Context?
    private val profileAssessmentListener: ProfileAssessmentListener

    constructor(binding: JulieQualificationGroupLayoutBinding, context: Context?, listener: ProfileAssessmentListener): super(context,binding.root,listener){
        this.binding = binding
        this.holderContext = context
        this.profileAssessmentListener = listener

        binding.apply {

            button.setOnClickListener{ onSelectClick(this@JulieQualificationGroupViewHolder, it)}
            editText.setOnClickListener{ onDetailClick(this@JulieQualificationGroupViewHolder, it)}
            // The field opens a bottom sheet instead of taking typed input, so focusing it must
            // not raise the soft keyboard.
            editText.showSoftInputOnFocus = false
            applyTypeface()


        }


    }

    private  fun onSelectClick(holder: JulieQualificationGroupViewHolder, view: View){
        val tag = view.tag as QualificationGroupViewModel
        holder.listener.onComponentDismissed(tag)
    }

    private  fun onDetailClick(holder: JulieQualificationGroupViewHolder, view: View) {
        val qualificationGroupModel = view.tag as QualificationGroupViewModel
        holder.listener.showBottomSheet(ChatItemType.QUALIFICATION_DETAIL, holder.createBottomSheet(qualificationGroupModel))
    }

    /**
     * The sheet is seeded with the model, the model's current tag value for its type, and the type
     * itself.
     */
    private fun createBottomSheet(groupModel: QualificationGroupViewModel): BottomSheetModelView {
        val model = BottomSheetModelView.create(groupModel, groupModel.getTagValue(groupModel.type),groupModel.type)
        model.listener = object : ProfileBottomSheetAdapter.OnItemSelected {
            override fun onItemsSelected(o: Any) {
                // The cast of o is unchecked. If no selected item is found, nothing is stored and
                // the component is not dismissed.
                val selectedItem = findSelectedItem(o as List<ProfileBottomSheetModelView>)
                if (selectedItem == null) return
                // The value is stored before onItemSelected and the dismissal, so both see the
                // updated model.
                groupModel.setSubComponentValue(selectedItem.tag,selectedItem.name)

                onItemSelected(selectedItem)
                listener.onComponentDismissed(groupModel)
            }
        }
        return model
    }

    override fun bindItem(adapterIfcae: AdapterItemInterface<*>?, position: Int) {

        val model = adapterIfcae as QualificationGroupViewModel
        model.position = position

        with(binding) {
            editText.apply {
                tag = model
                setModel(model)
                hint = model.getDisplayText(model.type)
                setText(model.getValue(model.type))
            }

            button.tag = model
            updateState()
        }


    }
    private fun updateState(){

        // Reads the model from the button's tag, so it must run after the tag is set in bindItem.
        val tag = binding.button.tag as QualificationGroupViewModel
        binding.button.isEnabled = !tag.component!!.isAnswered && binding.editText.text.toString().isNotEmpty()

        // The button is set to GONE on every bind, whatever enabled state was computed above.
        binding.button.visibility = View.GONE

    }

    private fun applyTypeface() {
        binding.textView.typeface = AppFontHelper.getTypeface(FontType.semiBold)

    }

}
