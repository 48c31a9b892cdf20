/*
 * Shows a profile section with a list of qualification entries and lets the user pick one of them
 * to act on. bindItem stores the ContentModel and picks one of three states: a list of saved rows
 * with an "Edit" action, an empty-field prompt, or a "+Add" action. Tapping the prompt or the
 * action text either opens a bottom sheet or, when there are no entries, calls
 * listener.onRemoveSubSection straight away. When a sheet item is chosen, itemSelectedListener
 * finds it through findSelectedItem and passes its index to onRemoveSubSection. The click handlers
 * read the model set by bindItem, so binding must come first.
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

/**
 * The recycler reuses each instance for different entries, so all per-item state comes from the
 * last bindItem call.
 */
class EditQualificationViewHolder(binding: EditEducationLayoutBinding, mContext: Context?, val listener: ProfileEditionListener) : BaseRecyclerAdapter.BaseViewHolder<ContentModel>(mContext, binding.root) {
    private val binding: EditEducationLayoutBinding
    /**
     * Set on every bind and read by both click handlers and by itemSelectedListener; it stays null
     * until the first bind, and a click before that throws at model!!.
     */
    private var model: ContentModel? = null

    init {
        this.binding = binding
        // With entries, the sheet is built from the current content. With none, content.size + 1
        // evaluates to 1 and is sent to onRemoveSubSection.
        binding.emptyFieldView.getRoot().setOnClickListener { v ->
            if (model!!.content.size > 0) {
                listener.onBottomSheetSelected(buildBottomSheet(model!!.content))
            } else {
                listener.onRemoveSubSection(model!!, (model!!.content.size) + 1)
            }
        }
        // This runs the same branch as the empty-field prompt, so both views lead to the same
        // result.
        binding.firstText.setOnClickListener { v ->
            if (model!!.content.size > 0) {
                listener.onBottomSheetSelected(buildBottomSheet(model!!.content))
            } else {
                listener.onRemoveSubSection(model!!, (model!!.content.size) + 1)
            }
        }
    }

    /**
     * Appends one child row per entry in list order; the cast requires contentLayout to be a
     * LinearLayout.
     */
    private fun addSavedEntries(contentLayout: View, content: List<SubSectionModel>) {
        val layoutInflater = LayoutInflater.from(context)
        val layout: LinearLayout = contentLayout as LinearLayout
        for (i in content.indices) {
            // attachToRoot is false, so the row takes its layout params from the parent but joins
            // it only through the addView call below.
            val itemBinding: EditEducationChildViewBinding = EditEducationChildViewBinding.inflate(layoutInflater, layout, false)
            if (content.get(i).startDate != null) {
                val dateUtil: DateUtil = DateUtil
                // The text is "start - end" in the "MMM yyyy" pattern, with the end part from
                // DateUtil.formatDateOrNow. endDate is dereferenced with !!, so it must be set
                // whenever startDate is.
                itemBinding.secondText.setText(("" + dateUtil.formatDate(content.get(i).startDate, "MMM yyyy")) + " - " + dateUtil.formatDateOrNow(content.get(i).endDate!!, "MMM yyyy"))
            }
            // When there is no startDate, the date line is hidden rather than left empty.
            itemBinding.secondText.setVisibility(if (content.get(i).startDate == null) View.GONE else View.VISIBLE)
            val subject: String? = content.get(i).subject
            itemBinding.fourthText.setText(subject)
            // The subject line is hidden when the subject is null, empty or only whitespace.
            itemBinding.fourthText.setVisibility(if (subject.isNullOrBlank()) View.GONE else View.VISIBLE)
            itemBinding.firstText.setText(content.get(i).degree)
            itemBinding.thirdText.setText(content.get(i).sectionTitle)
            layout.addView(itemBinding.getRoot())
        }
    }

    /**
     * The states are checked in this order: entries present, then required with no entries, then
     * optional with no entries.
     */
    override fun bindItem(`object`: ContentModel, position: Int) {
        this.model = `object`
        val model: ContentModel = this.model!!
        val headerText: TextView = binding.secondText
        headerText.setTypeface(AppFontHelper.getTypeface(FontType.semiBold))
        binding.firstText.setTypeface(AppFontHelper.getTypeface(FontType.semiBold))
        headerText.setText(model.header)
        // Rows from an earlier bind of this recycled holder would otherwise stay alongside the new
        // ones.
        binding.contentLayout.removeAllViews()
        if (model.content.size > 0) {
            binding.emptyFieldView.getRoot().setVisibility(View.GONE)
            binding.titleText.setVisibility(View.GONE)
            binding.contentLayout.setVisibility(View.VISIBLE)
            binding.firstText.setText("Edit")
            binding.firstText.setVisibility(View.VISIBLE)
            addSavedEntries(binding.contentLayout, model.content)
        } else if (model.isRequired) {
            binding.firstText.setVisibility(View.GONE)
            binding.titleText.setVisibility(View.GONE)
            binding.contentLayout.setVisibility(View.GONE)
            binding.emptyFieldView.getRoot().setVisibility(View.VISIBLE)
            // The required-empty state shows only the empty-field prompt, with text from
            // R.string.O1.
            binding.emptyFieldView.titleText.setText(AndroidHelper.appContext.getString(R.string.O1))
        } else {
            binding.emptyFieldView.getRoot().setVisibility(View.GONE)
            binding.firstText.setText("+Add")
            binding.firstText.setVisibility(View.VISIBLE)
            binding.titleText.setVisibility(View.VISIBLE)
            binding.contentLayout.setVisibility(View.GONE)
        }
        val firstText: BaseTextView = binding.firstText
        // The colour is chosen from the text just set, so this must run after the branch: "+Add"
        // (in any case) gives R.color.m, and anything else gives R.color.a.
        firstText.setTextColor(if (firstText.getText().toString().equals("+Add", true)) ContextCompat.getColor(context, R.color.m) else ContextCompat.getColor(context, R.color.a))
    }

    /**
     * Attaches itemSelectedListener, so a choice made in the sheet returns to this holder's
     * current model.
     */
    private fun buildBottomSheet(list: List<SubSectionModel>): BottomSheetModelView {
        val bottomSheet: BottomSheetModelView = BottomSheetModelView()
        bottomSheet.setItems(buildBottomSheetItems(list))
        bottomSheet.setListener(itemSelectedListener)
        return bottomSheet
    }

    /**
     * Each entry becomes "degree - sectionTitle" and keeps the entry's own index field, not its
     * list position. A final extra item, named from R.string.e, follows them.
     */
    private fun buildBottomSheetItems(list: List<SubSectionModel>): List<ProfileBottomSheetModelView> {
        val items: MutableList<ProfileBottomSheetModelView> = ArrayList<ProfileBottomSheetModelView>()
        for (i in 0 until list.size) {
            val model: ProfileBottomSheetModelView = ProfileBottomSheetModelView()
            model.name = list.get(i).degree + " - " + list.get(i).sectionTitle
            model.index = list.get(i).index
            items.add(model)
        }
        val model: ProfileBottomSheetModelView = ProfileBottomSheetModelView()
        model.name = context.getString(R.string.e)
        // With two entries the extra item gets index 3. This is the same size + 1 rule the click
        // handlers use when the list is empty.
        model.index = list.size + 1
        items.add(model)
        return items
    }

    private var itemSelectedListener: ProfileBottomSheetAdapter.OnItemSelected = object : ProfileBottomSheetAdapter.OnItemSelected {
        override fun onItemsSelected(items: Any) {
            // The cast assumes the sheet returns the ProfileBottomSheetModelView list built above.
            // If nothing is marked selected, no callback is made.
            val selectedItem: ProfileBottomSheetModelView? = findSelectedItem(items as List<ProfileBottomSheetModelView>)
            if (selectedItem == null) return
            listener.onRemoveSubSection(model!!, selectedItem.index)
        }
    }

    /**
     * Returns the first item with isSelected set, or null when none is set or the list is empty.
     */
    protected fun findSelectedItem(list: List<ProfileBottomSheetModelView>): ProfileBottomSheetModelView? {
        for (item in list) {
            if (item.isSelected) {
                return item
            }
        }
        return null
    }
}
