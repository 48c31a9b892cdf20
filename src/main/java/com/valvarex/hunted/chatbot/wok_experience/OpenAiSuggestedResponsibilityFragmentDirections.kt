/*
 * Creates the navigation action that the fragment uses to leave for the responsibilities
 * destination.
 */
package com.valvarex.hunted.chatbot.wok_experience

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvarex.hunted.R

class OpenAiSuggestedResponsibilityFragmentDirections private constructor() {
  companion object {
    public fun openResponsibilitiesAction(): NavDirections =
        ActionOnlyNavDirections(R.id.u4)
  }
}
