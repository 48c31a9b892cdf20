/*
 * Navigation directions from the home menu to the application menu; the factory builds an action
 * whose arguments bundle carries item_position, which defaults to 0.
 */
package com.valvarex.hunted.home.find_job

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvarex.hunted.R

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class HomeFragmentDirections private constructor() {
  private data class HomeMenuToApplicationMenu(
    val itemPosition: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.homeMenuToApplicationMenu

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("item_position", this.itemPosition)
        return result
      }
  }

  companion object {
    fun homeMenuToApplicationMenu(itemPosition: Int = 0): NavDirections =
        HomeMenuToApplicationMenu(itemPosition)
  }
}
