/*
 * Binds an address view model to a location input, seeding it with the formatted address (an empty
 * string when null) and the selection flag. It sets the hint from the configured region, and each
 * picked place goes to the listener with the view model and true.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.AddressViewModel
import com.valvarex.hunted.databinding.JulieChatbotLocationLayoutBinding

class JulieAddressViewHolder(private val binding: JulieChatbotLocationLayoutBinding,
                             context: Context,
                             listener: ProfileAssessmentListener
) : BaseProfileAccessViewHolder(context, binding.root, listener) {
    override fun bindItem(item: AdapterItemInterface<*>?, position: Int) {
        // A different item type throws ClassCastException here.
        val viewModel = item as AddressViewModel
        viewModel.position = position
        binding.locationInput.apply {
            addObserver(viewModel.formattedAddress ?: "", viewModel.isSelected)
            setHint(ConfigurationManager.configuration.region)
            // The qualified reference reaches the holder's listener from inside the apply block.
            setLocationSelectionListener(context) { placeObject ->
                this@JulieAddressViewHolder.listener.onPlaceSelected(viewModel, placeObject, true)
            }
        }

    }
}
