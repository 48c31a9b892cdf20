/*
 * Each bind stores the list position on the model, tags the root with the model and passes the
 * provider and email to the layout. The single click handler set up at construction reads that
 * tag, so a tap reports whichever item the holder shows at that moment.
 */
package com.valvarex.hunted.chatbot.no_login_flow.social_login

import android.content.Context
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.viewholders.BaseProfileAccessViewHolder
import com.valvarex.hunted.databinding.JulieSocialLoginComponentLayoutBinding

class JulieSocialLoginComponentViewHolder(
    val binding: JulieSocialLoginComponentLayoutBinding,
    context: Context,
    listener: ProfileAssessmentListener
) : BaseProfileAccessViewHolder(context, binding.root, listener) {

    init {
        binding.root.setOnSignInClickListener {
            // The model is read from the root tag set in bind; the host starts the provider's
            // sign-in for it.
            val model = binding.root.tag as JulieSocialLoginComponentModel
            // The model is reported as it is, with no change made before the call.
            listener.onComponentUpdated(model)
        }
    }

    override fun bindItem(item: AdapterItemInterface<*>?, position: Int) {
        val model = item as JulieSocialLoginComponentModel
        model.position = position
        binding.root.tag = model
        binding.root.setProvider(model.loginProvider, model.socialUserId)
    }
}
