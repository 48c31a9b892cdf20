/*
 * Supplies the argument-free navigation action from the write screen to the
 * custom-responsibilities destination.
 */
package com.valvarex.hunted.chatbot.wok_experience

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvarex.hunted.R

class WriteResponsibilityFragmentDirections {
    companion object {
        fun actionToCustomResponsibilities(): NavDirections = ActionOnlyNavDirections(R.id.t4)
    }
}
