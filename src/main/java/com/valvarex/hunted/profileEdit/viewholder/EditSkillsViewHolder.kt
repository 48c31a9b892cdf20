/*
 * Shows a skills section as a list of saved entries, using the same education layout bindings as
 * the qualification screen. bindItem stores the ContentModel and picks one of three states: saved
 * rows with an "Edit" action, an empty-field prompt, or a "+Add" action with the R.string.Q1
 * title. Taps on the prompt or the action text open a bottom sheet of entries when there are any;
 * otherwise they call listener.onEditContentAt directly. A sheet choice returns through
 * itemSelectedListener and findSelectedItem, and its index goes to onEditContentAt. Every handler
 * reads the model stored by bindItem, so bindItem must run before any tap.
 */
package com.valvarex.hunted.profileEdit.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.components.adapters.BaseRecyclerAdapter
import com.base.components.ui.BaseTextView
import com.valvarex.hunted.R
import com.valvarex.hunted.adapter.ProfileBottomSheetAdapter
import com.valvarex.hunted.chatbot.models.BottomSheetModelView
import com.valvarex.hunted.databinding.EditEducationChildViewBinding
import com.valvarex.hunted.databinding.EditEducationLayoutBinding
import com.valvarex.hunted.domain.ProfileBottomSheetModelView
import com.valvarex.hunted.profileEdit.interfaces.ProfileEditionListener
import com.valvarex.hunted.profileEdit.model.ContentModel
import com.valvarex.hunted.profileEdit.model.SubSectionModel
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.DateUtil
import com.valvarex.hunted.util.FontType

class EditSkillsViewHolder(binding: EditEducationLayoutBinding, mContext: Context?, val listener: ProfileEditionListener) : BaseRecyclerAdapter.BaseViewHolder<ContentModel>(mContext, binding.root) {
    private val binding: EditEducationLayoutBinding
    /**
     * Written only by bindItem. The handlers dereference it with !! to read content, so a tap
     * before the first bind throws.
     */
    private var model: ContentModel? = null

    init {
        this.binding = binding
        // With no entries, content.size + 1 is 1, so onEditContentAt receives index 1. With
        // entries, the sheet is rebuilt from the current content on every tap.
        binding.emptyFieldView.getRoot().setOnClickListener { v -> if (model!!.content.size > 0) listener.onBottomSheetSelected(buildBottomSheet(model!!.content)) else listener.onEditContentAt(model, (model!!.content.size) + 1) }
        // This follows the same branch as the empty-field prompt.
        binding.firstText.setOnClickListener { v -> if (model!!.content.size > 0) listener.onBottomSheetSelected(buildBottomSheet(model!!.content)) else listener.onEditContentAt(model, (model!!.content.size) + 1) }
    }

    /**
     * Scans in order and returns the first item with isSelected set; it returns null for an empty
     * list or when nothing is selected.
     */
    protected fun findSelectedItem(list: List<ProfileBottomSheetModelView>): ProfileBottomSheetModelView? {
        for (item in list) if (item.isSelected) return item
        return null
    }

    override fun bindItem(`object`: ContentModel, position: Int) {
        this.model = `object`
        val model: ContentModel = this.model!!
        val headerText: TextView = binding.secondText
        headerText.setTypeface(AppFontHelper.getTypeface(FontType.semiBold))
        binding.firstText.setTypeface(AppFontHelper.getTypeface(FontType.semiBold))
        headerText.setText(model.header)
        // The holder is recycled, so child rows from the previous bind are removed before new ones
        // are added.
        binding.contentLayout.removeAllViews()
        // Non-empty content takes priority over isRequired; the required prompt shows only when
        // there are no entries.
        if (model.content.isNotEmpty()) {
            binding.titleText.setVisibility(View.GONE)
            binding.emptyFieldView.getRoot().setVisibility(View.GONE)
            binding.contentLayout.setVisibility(View.VISIBLE)
            binding.firstText.setText("Edit")
            binding.firstText.setVisibility(View.VISIBLE)
            addSavedEntries(binding.contentLayout, model.content)
        } else if (model.isRequired) {
            binding.firstText.setVisibility(View.GONE)
            binding.titleText.setVisibility(View.GONE)
            binding.contentLayout.setVisibility(View.GONE)
            binding.emptyFieldView.getRoot().setVisibility(View.VISIBLE)
            binding.emptyFieldView.titleText.setText(AndroidHelper.appContext.getString(R.string.O1))
        } else {
            binding.emptyFieldView.getRoot().setVisibility(View.GONE)
            binding.firstText.setText("+Add")
            binding.firstText.setVisibility(View.VISIBLE)
            // Only the optional-empty state sets titleText. The other two states hide it.
            binding.titleText.setText(context.getString(R.string.Q1))
            binding.titleText.setVisibility(View.VISIBLE)
            binding.contentLayout.setVisibility(View.GONE)
        }
        val firstText: BaseTextView = binding.firstText
        // This runs after the branch because it reads the label just set: "+Add"
        // (case-insensitive) gives R.color.m, and "Edit" or a hidden label's text gives R.color.a.
        firstText.setTextColor(if (firstText.getText().toString().equals("+Add", true)) ContextCompat.getColor(context, R.color.m) else ContextCompat.getColor(context, R.color.a))
    }

    /**
     * Adds one inflated row per entry to contentLayout, which must be a LinearLayout for the cast
     * to succeed.
     */
    private fun addSavedEntries(contentLayout: View, content: List<SubSectionModel>) {
        val layoutInflater = LayoutInflater.from(context)
        val layout: LinearLayout = contentLayout as LinearLayout
        for (i in content.indices) {
            val itemBinding: EditEducationChildViewBinding = EditEducationChildViewBinding.inflate(layoutInflater, layout, false)
            if (content.get(i).startDate != null) {
                val dateUtil: DateUtil = DateUtil
                // This produces "start - end" in the "MMM yyyy" pattern. The !! on endDate
                // requires an end date on every entry that has a start date.
                itemBinding.secondText.setText(("" + dateUtil.formatDate(content.get(i).startDate, "MMM yyyy")) + " - " + dateUtil.formatDateOrNow(content.get(i).endDate!!, "MMM yyyy"))
            }
            itemBinding.secondText.setVisibility(if (content.get(i).startDate == null) View.GONE else View.VISIBLE)
            val subject: String? = content.get(i).subject
            itemBinding.fourthText.setText(subject)
            // A null, empty or whitespace-only subject hides the line.
            itemBinding.fourthText.setVisibility(if (subject.isNullOrBlank()) View.GONE else View.VISIBLE)
            // Skill rows show sectionName and description, where qualification rows show degree
            // and sectionTitle.
            itemBinding.firstText.setText(content.get(i).sectionName)
            itemBinding.thirdText.setText(content.get(i).description)
            layout.addView(itemBinding.getRoot())
        }
    }

    private fun buildBottomSheet(list: List<SubSectionModel>): BottomSheetModelView {
        val bottomSheet: BottomSheetModelView = BottomSheetModelView()
        bottomSheet.setItems(buildBottomSheetItems(list))
        bottomSheet.setListener(itemSelectedListener)
        return bottomSheet
    }

    /**
     * Each entry is listed by sectionName with its own index field. Then one more item, named from
     * R.string.h, is appended with index list.size + 1; for example, three entries give it index
     * 4.
     */
    private fun buildBottomSheetItems(list: List<SubSectionModel>): MutableList<ProfileBottomSheetModelView> {
        val items: MutableList<ProfileBottomSheetModelView> = ArrayList<ProfileBottomSheetModelView>()
        for (i in list.indices) {
            val model: ProfileBottomSheetModelView = ProfileBottomSheetModelView()
            model.name = list.get(i).sectionName
            model.index = list.get(i).index
            items.add(model)
        }
        val model: ProfileBottomSheetModelView = ProfileBottomSheetModelView()
        model.name = context.getString(R.string.h)
        model.index = list.size + 1
        items.add(model)
        return items
    }

    private var itemSelectedListener: ProfileBottomSheetAdapter.OnItemSelected = object : ProfileBottomSheetAdapter.OnItemSelected {
        override fun onItemsSelected(items: Any) {
            // The cast expects the list built by buildBottomSheetItems. A null result, meaning
            // nothing was selected, ends the call with no callback.
            val selectedItem: ProfileBottomSheetModelView? = findSelectedItem(items as List<ProfileBottomSheetModelView>)
            if (selectedItem == null) return
            listener.onEditContentAt(model, selectedItem.index)
        }
    }
}
