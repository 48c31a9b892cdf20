/*
 * Renders one profile-edit card for work experience from a ContentModel whose content list holds
 * experience subsections. bindItem stores the model and chooses between a list of experiences, a
 * required-empty prompt and an optional "+Add" prompt. Clicking the action text or the empty view
 * calls openEditor, which reads the stored model. With existing entries it builds a bottom sheet
 * that lists them plus an add entry, and the sheet's callback reports the picked index through
 * listener.onSwipeContent. With no entries it calls onSwipeContent directly, so bindItem must have
 * run before any click.
 */
package com.valvarex.hunted.profileEdit.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.adapter.ProfileBottomSheetAdapter
import com.valvarex.hunted.chatbot.models.BottomSheetModelView
import com.valvarex.hunted.databinding.EditExperienceChildViewBinding
import com.valvarex.hunted.databinding.EditExperienceLayoutBinding
import com.valvarex.hunted.databinding.ExperienceResponsibilityViewBinding
import com.valvarex.hunted.domain.ProfileBottomSheetModelView
import com.valvarex.hunted.profileEdit.interfaces.ProfileEditionListener
import com.valvarex.hunted.profileEdit.model.ContentModel
import com.valvarex.hunted.profileEdit.model.SubSectionModel
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.DateUtil
import com.valvarex.hunted.util.FontType

open class EditExperienceViewHolder(
    private val binding: EditExperienceLayoutBinding,
    context: Context,
    val listener: ProfileEditionListener
) : BaseRecyclerAdapter.BaseViewHolder<ContentModel>(context, binding.root) {
    /**
     * Given to every bottom sheet this holder builds; the items are cast to a
     * ProfileBottomSheetModelView list, and when nothing is selected it returns without calling
     * the listener, otherwise it forwards that item's index, which is an existing entry's own
     * index or the add entry's size + 1.
     */
    private var onItemSelected: ProfileBottomSheetAdapter.OnItemSelected = object : ProfileBottomSheetAdapter.OnItemSelected {
        override fun onItemsSelected(items: Any) {
            val data = findSelectedItem(items as List<ProfileBottomSheetModelView>)
                ?: return
            listener.onSwipeContent(content!!, data.index)
        }

    }
    /**
     * Assigned only in bindItem and read with !! by every click path and by the sheet callback.
     */
    private var content: ContentModel? = null

    init {
        binding.firstText.setOnClickListener { onEditClicked(it) }
        binding.emptyFieldView.root.setOnClickListener { onAddClicked(it) }
    }

    /**
     * Adds one inflated child row per subsection to binding.linearLayout; bindItem clears that
     * layout first, so a recycled holder does not keep rows from an earlier item.
     */
    private fun addExperiences(contentModels: List<SubSectionModel>) {
        val inflater = LayoutInflater.from(context)
        val layout = binding.linearLayout

        contentModels.indices.forEach { index ->
            val childViewBinding: EditExperienceChildViewBinding =
                EditExperienceChildViewBinding.inflate(inflater, layout, false)
            // Shows the range as start and end formatted "MMM yyyy", the end going through
            // formatDateOrNow; endDate is dereferenced with !!, so each subsection needs one.
            childViewBinding.secondText.text = "${DateUtil.formatDate(
                contentModels[index].startDate,
                "MMM yyyy"
            )} - ${DateUtil.formatDateOrNow(
                contentModels[index].endDate!!,
                "MMM yyyy"
            )}"
            childViewBinding.firstText.text = contentModels[index].companyName
            childViewBinding.thirdText.text = contentModels[index].role
            // Responsibilities go into the child row's own nested layout, not the card's top-level
            // list.
            addResponsibilities(
                childViewBinding.linearLayout,
                contentModels[index].responsibilities!!
            )


            layout.addView(childViewBinding.root)
        }
    }

    /**
     * The view is cast to ViewGroup, and one bullet row is appended per string; an empty list
     * appends nothing.
     */
    private fun addResponsibilities(view: View, contentModels: List<String>) {
        val inflater = LayoutInflater.from(context)
        val layout = (view as ViewGroup)
        contentModels.indices.forEach { index ->
            val responsibilityViewBinding: ExperienceResponsibilityViewBinding =
                ExperienceResponsibilityViewBinding.inflate(inflater, layout, false)
            responsibilityViewBinding.bodyText.text = contentModels[index]
            layout.addView(responsibilityViewBinding.root)
        }
    }

    private fun onAddClicked(it: View) {
        openEditor()
    }

    private fun onEditClicked(it: View) {
        openEditor()
    }

    /**
     * Both click handlers end here, so the add prompt and the edit action behave the same for a
     * given content size.
     */
    private fun openEditor() {
        if (content!!.content.size > 0) {
            val bottomSheetModelView: BottomSheetModelView =
                buildBottomSheet(content!!.content)
            listener.onBottomSheetSelected(bottomSheetModelView)
        } else {
            // With zero entries the index is 0 + 1 = 1, the same value the add entry of a sheet
            // would carry for an empty list.
            listener.onSwipeContent(content!!, content!!.content.size + 1)
        }

    }

    override fun bindItem(item: ContentModel, position: Int) {
        this.content = item
        binding.secondText.typeface =
            AppFontHelper.getTypeface(FontType.semiBold)
        binding.firstText.typeface =
            AppFontHelper.getTypeface(FontType.semiBold)
        binding.secondText.text = content!!.header
        // Clears earlier rows before the branch below decides whether to rebuild them.
        binding.linearLayout.removeAllViews()
        // Non-empty shows the list and "Edit"; empty and required shows the empty view with the
        // required message and hides the action; empty and optional shows the title with "+Add".
        if (content!!.content.size > 0) {
            binding.linearLayout.visibility = VISIBLE
            binding.titleText.visibility = GONE
            binding.firstText.text = "Edit"
            binding.firstText.visibility = VISIBLE
            addExperiences(content!!.content)
            binding.emptyFieldView.root.visibility = GONE
        } else {
            if (content!!.isRequired) {
                binding.firstText.visibility = INVISIBLE
                binding.linearLayout.visibility = GONE
                binding.titleText.visibility = GONE
                binding.emptyFieldView.root.visibility = VISIBLE

                binding.emptyFieldView.titleText.text =
                    AndroidHelper.appContext.getString(R.string.experience_required)
            } else {
                binding.firstText.visibility = VISIBLE
                binding.emptyFieldView.root.visibility = GONE
                binding.firstText.text = "+Add"
                binding.titleText.visibility = VISIBLE
                binding.linearLayout.visibility = GONE
            }
        }
        // The color is chosen from the label just set: text equal to "+Add", ignoring case, gets
        // the add color, and any other text gets the edit color.
        binding.firstText.setTextColor(
            if (binding.firstText.text.toString()
                    .equals("+Add", true)
            ) ContextCompat.getColor(context, R.color.add_action_text) else ContextCompat.getColor(
                context,
                R.color.edit_action_text
            )
        )
    }

    private fun buildBottomSheet(items: List<SubSectionModel>): BottomSheetModelView {
        val bottomSheetModelView = BottomSheetModelView()
        bottomSheetModelView.items = buildBottomSheetItems(items)
        bottomSheetModelView.listener = onItemSelected
        return bottomSheetModelView
    }

    private fun buildBottomSheetItems(items: List<SubSectionModel>): List<ProfileBottomSheetModelView> {
        val result = mutableListOf<ProfileBottomSheetModelView>()
        for (index in items.indices) {
            val item = ProfileBottomSheetModelView()
            // Each label is the role, then " at ", then the company name, and it keeps the
            // subsection's own index field rather than its list position.
            item.name = items[index].role + " at " + items[index].companyName
            item.index = items[index].index
            result.add(item)
        }
        val addItem = ProfileBottomSheetModelView()
        addItem.name = context.getString(R.string.add_experience)
        // The trailing add entry takes items.size + 1, so two experiences give add index 3.
        addItem.index = items.size + 1
        result.add(addItem)
        return result
    }

    /**
     * Returns the first item with isSelected set, or null if none is selected.
     */
    protected fun findSelectedItem(items: List<ProfileBottomSheetModelView>): ProfileBottomSheetModelView? {
        for (index in items.indices) {
            if (items[index]!!.isSelected) return items[index]
        }
        return null

    }

    companion object
}
