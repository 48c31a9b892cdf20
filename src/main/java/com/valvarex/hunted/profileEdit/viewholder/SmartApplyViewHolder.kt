/*
 * Shows the smart apply switch, whose state is kept as the text "ON" or "OFF" in the data of the
 * first sub-section. bindItem sets the toggle from that text and stores the model in the toggle's
 * tag. The click handler, set once in init, reads the tag, flips the text and reports the change
 * through listener.onContentUpdated.
 */
package com.valvarex.hunted.profileEdit.viewholder

import android.content.Context
import android.widget.ToggleButton
import androidx.appcompat.widget.AppCompatTextView
import com.base.components.adapters.BaseRecyclerAdapter
import com.valvarex.hunted.databinding.SmartApplyBinding
import com.valvarex.hunted.home.applications.application_tab.main.ApplicationManager
import com.valvarex.hunted.profileEdit.interfaces.ProfileEditionListener
import com.valvarex.hunted.profileEdit.model.ContentModel
import com.valvarex.hunted.profileEdit.model.SubSectionModel

class SmartApplyViewHolder(private val binding: SmartApplyBinding, context: Context, listener: ProfileEditionListener) : BaseRecyclerAdapter.BaseViewHolder<ContentModel>(context, binding.getRoot()) {
    private val toggleButton: ToggleButton
    private val description: AppCompatTextView

    init {
        toggleButton = binding.toggleButton
        description = binding.subtitleText
        // The model comes from the tag rather than a field, so the handler always acts on whatever
        // bindItem stored last.
        toggleButton.setOnClickListener { v ->
            val model: ContentModel = v.getTag() as ContentModel
            val sub: SubSectionModel = model.content.get(0)
            // "OFF" in any case becomes "ON", and any other value becomes "OFF".
            sub.data = if (sub.data.equals("OFF", true)) "ON" else "OFF"
            listener.onContentUpdated(model)
        }
        // This runs once per holder, not per bind, because the link text does not depend on the
        // model.
        ApplicationManager.setSmartApplyLink(context, description, "Read more >")
    }

    override fun bindItem(`object`: ContentModel, position: Int) {
        val sub: SubSectionModel = `object`.content.get(0)
        // The toggle is checked for any value other than "OFF", compared without regard to case.
        toggleButton.setChecked(!sub.data.equals("OFF", true))
        toggleButton.setTag(`object`)
    }
}
