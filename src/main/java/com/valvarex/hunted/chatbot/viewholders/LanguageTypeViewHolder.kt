/*
 * Binds a LanguagesViewModel to a single text input layout by passing a one-element layout list to
 * the base bindFields. Tapping either the layout or its edit text reports the bound model through
 * listener.onComponentUpdated. The model is kept in a field so the companion click handlers can
 * reach it through the holder. A tap before the first bind reports null.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.view.View
import com.base.components.interfaces.AdapterItemInterface
import com.google.android.material.textfield.TextInputLayout
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.LanguagesViewModel
import com.valvarex.hunted.databinding.JulieLanguageItemLayoutBinding

class LanguageTypeViewHolder: BaseProfileAccessViewHolder {
    private val binding:JulieLanguageItemLayoutBinding
    private val layouts: MutableList<TextInputLayout>
    private var languagesModel: LanguagesViewModel? = null

    /**
     * The listener parameter is nullable, but the !! throws NullPointerException if null is
     * passed.
     */
    constructor(binding: JulieLanguageItemLayoutBinding, context: Context?, listener: ProfileAssessmentListener?):super(context,binding.root,listener!!){
        this.binding = binding

        with(binding) {
            inputLayout.setOnClickListener { onLayoutClick(this@LanguageTypeViewHolder, it) }
            inputEditText.setOnClickListener { onArrowClick(this@LanguageTypeViewHolder,it) }
            inputLayout.tag = "LANGUAGE"
        }
        // The list is built once per holder and reused on every bind.
        layouts = mutableListOf()
        layouts.apply {
            add(binding.inputLayout)
        }
    }

    override fun bindItem(bindingInterface: AdapterItemInterface<*>?, position: Int) {
        languagesModel = bindingInterface as LanguagesViewModel
        languagesModel!!.position = position
        bindFields(languagesModel!!, layouts)
    }

    companion object {



        /**
         * The companion has no instance, so the holder is passed in explicitly to reach its
         * listener and current model.
         */
        private fun onLayoutClick(holder: LanguageTypeViewHolder, view: View) {

            holder.listener.onComponentUpdated(holder.languagesModel)

        }

        private fun onArrowClick(holder: LanguageTypeViewHolder, view: View) {

            holder.listener.onComponentUpdated(holder.languagesModel)
        }
    }
}
