/*
 * Turns a list of ContentModel entries into the rows of the profile-editing screen.
 * getItemViewType maps each entry's type to the ordinal of its EditProfileItemType, and
 * onCreateViewHolder maps that ordinal back to a layout binding and its view holder, so both sides
 * must keep using the ordinal of the same enum. Every holder is handed the shared listener set
 * through setListener. Most branches require that listener to be non-null, so setListener must run
 * before the RecyclerView first creates rows.
 */
package com.valvarex.hunted.profileEdit.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.databinding.BlankLayoutBinding
import com.valvarex.hunted.databinding.EditBasicProfileBinding
import com.valvarex.hunted.databinding.EditContactLayoutBinding
import com.valvarex.hunted.databinding.EditCvExtractLayoutBinding
import com.valvarex.hunted.databinding.EditEducationLayoutBinding
import com.valvarex.hunted.databinding.EditExperienceLayoutBinding
import com.valvarex.hunted.databinding.EditHomeAddressLayoutBinding
import com.valvarex.hunted.databinding.EditJobtypeLayoutBinding
import com.valvarex.hunted.databinding.EditLanguageLayoutBinding
import com.valvarex.hunted.databinding.EditPhoneNumberLayoutBinding
import com.valvarex.hunted.databinding.EditSummaryLayoutBinding
import com.valvarex.hunted.databinding.MissingFieldInCvErrorViewBinding
import com.valvarex.hunted.databinding.SmartApplyBinding
import com.valvarex.hunted.profileEdit.helpers.EditProfileItemType
import com.valvarex.hunted.profileEdit.interfaces.ProfileEditionListener
import com.valvarex.hunted.profileEdit.model.ContentModel
import com.valvarex.hunted.profileEdit.viewholder.ApplyTypeViewHolder
import com.valvarex.hunted.profileEdit.viewholder.BasicInfoViewHolder
import com.valvarex.hunted.profileEdit.viewholder.CvExtractTypeViewHolder
import com.valvarex.hunted.profileEdit.viewholder.DefaultTypeViewHolder
import com.valvarex.hunted.profileEdit.viewholder.EditAddressViewHolder
import com.valvarex.hunted.profileEdit.viewholder.EditContactsViewHolder
import com.valvarex.hunted.profileEdit.viewholder.EditExperienceViewHolder
import com.valvarex.hunted.profileEdit.viewholder.EditJobTypeViewHolder
import com.valvarex.hunted.profileEdit.viewholder.EditLanguageViewHolder
import com.valvarex.hunted.profileEdit.viewholder.EditPhoneNumberViewHolder
import com.valvarex.hunted.profileEdit.viewholder.EditQualificationViewHolder
import com.valvarex.hunted.profileEdit.viewholder.EditSkillsViewHolder
import com.valvarex.hunted.profileEdit.viewholder.EditSummaryViewHolder
import com.valvarex.hunted.profileEdit.viewholder.ErrorMessageViewHolder
import com.valvarex.hunted.profileEdit.viewholder.SmartApplyViewHolder

class EditProfileAdapter(context: Context) :
    BaseRecyclerAdapter<ContentModel>(context) {

    /**
     * Read each time a view holder is created. Holders that already exist keep the instance they
     * were given, so replacing the listener later does not reach them.
     */
    private var listener: ProfileEditionListener? = null

    /**
     * For example, an entry whose type is EDIT_SUMMARY yields EDIT_SUMMARY.ordinal from
     * getItemViewType. It lands in the matching branch below and gets an EditSummaryViewHolder
     * over a freshly inflated summary layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = getInflater()
        // Declared without a value; Kotlin's definite-assignment check requires each when branch,
        // including else, to assign it.
        val viewHolder: BaseViewHolder<*>
        when (viewType) {

            EditProfileItemType.EDIT_INTRODUCTION.ordinal -> {
                // Inflated with attachToParent set to false because RecyclerView adds the row view
                // to itself.
                val binding = EditBasicProfileBinding.inflate(inflater, viewGroup, false)
                // listener!! throws NullPointerException if setListener has not been given a
                // non-null listener. The same holds for every branch except SUBMIT_BUTTON and the
                // fallback.
                viewHolder = BasicInfoViewHolder(binding, context, listener!!)
            }
            EditProfileItemType.EDIT_SUMMARY.ordinal -> {
                val binding = EditSummaryLayoutBinding.inflate(inflater, viewGroup, false)
                viewHolder = EditSummaryViewHolder(binding, context, listener!!)
            }
            EditProfileItemType.EDIT_EXPERIENCE.ordinal -> {
                val binding = EditExperienceLayoutBinding.inflate(inflater, viewGroup, false)
                viewHolder = EditExperienceViewHolder(binding, context, listener!!)
            }
            EditProfileItemType.EDIT_SKILL.ordinal -> {
                // Skills reuse the education layout binding, so the holder class, not the layout,
                // tells them apart from qualifications.
                val binding = EditEducationLayoutBinding.inflate(inflater, viewGroup, false)
                viewHolder = EditSkillsViewHolder(binding, context, listener!!)
            }
            EditProfileItemType.EDIT_LANGUAGE.ordinal -> {
                val binding = EditLanguageLayoutBinding.inflate(inflater, viewGroup, false)
                viewHolder = EditLanguageViewHolder(binding, context, listener!!)
            }
            EditProfileItemType.EDIT_QUALIFICATION.ordinal -> {
                val binding = EditEducationLayoutBinding.inflate(inflater, viewGroup, false)
                viewHolder = EditQualificationViewHolder(binding, context, listener!!)
            }
            EditProfileItemType.EDIT_CONTACT.ordinal -> {
                val binding = EditContactLayoutBinding.inflate(inflater, viewGroup, false)
                viewHolder = EditContactsViewHolder(binding, context, listener!!)
            }
            EditProfileItemType.EDIT_PHONE_NUMBER.ordinal -> {
                val binding = EditPhoneNumberLayoutBinding.inflate(inflater, viewGroup, false)
                viewHolder = EditPhoneNumberViewHolder(binding, context, listener!!)
            }
            EditProfileItemType.EDIT_ADDRESS.ordinal -> {
                val binding = EditHomeAddressLayoutBinding.inflate(inflater, viewGroup, false)
                viewHolder = EditAddressViewHolder(binding, context, listener!!)
            }
            EditProfileItemType.EDIT_JOB_TYPE.ordinal -> {
                val binding = EditJobtypeLayoutBinding.inflate(inflater, viewGroup, false)
                viewHolder = EditJobTypeViewHolder(binding, context, listener!!)
            }

            EditProfileItemType.SUBMIT_BUTTON.ordinal -> {
                val binding = BlankLayoutBinding.inflate(inflater, viewGroup, false)
                // Receives the listener as-is, so this row can be created while no listener is
                // set.
                viewHolder = ApplyTypeViewHolder(binding, context, listener)
            }
            EditProfileItemType.EDIT_CV_EXTRACT.ordinal -> {
                val binding = EditCvExtractLayoutBinding.inflate(inflater, viewGroup, false)
                viewHolder = CvExtractTypeViewHolder(binding, context, listener!!)
            }
            EditProfileItemType.SMART_APPLY.ordinal -> {
                val binding = SmartApplyBinding.inflate(inflater, viewGroup, false)
                viewHolder = SmartApplyViewHolder(binding, context, listener!!)
            }
            EditProfileItemType.ERROR_MESSAGE.ordinal -> {
                val binding =
                    MissingFieldInCvErrorViewBinding.inflate(
                        inflater,
                        viewGroup,
                        false
                    )
                viewHolder = ErrorMessageViewHolder(binding, context, listener!!)
            }
            else -> {
                // Reached for DEFAULT and for any ordinal without its own branch, giving a blank
                // row.
                val binding = BlankLayoutBinding.inflate(inflater, viewGroup, false)
                viewHolder = DefaultTypeViewHolder(binding, context, listener)
            }
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // The nullable cast admits null entries in items. Position comes from RecyclerView and
        // must lie within the bounds of items.
        val model: ContentModel? = items[position] as ContentModel?
        return model?.type?.ordinal ?: EditProfileItemType.DEFAULT.ordinal
    }

    /**
     * Null is accepted, but afterwards only submit and fallback rows can be created without
     * throwing.
     */
    fun setListener(listener: ProfileEditionListener?) {
        this.listener = listener
    }
}
