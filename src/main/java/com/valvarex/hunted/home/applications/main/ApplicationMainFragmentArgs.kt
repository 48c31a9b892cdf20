/*
 * Reads the fragment's tab position from a Bundle's "item_position" key, defaulting to 0 when the
 * key is absent.
 */
package com.valvarex.hunted.home.applications.main

import android.os.Bundle
import androidx.navigation.NavArgs

data class ApplicationMainFragmentArgs(
    val itemPosition: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ApplicationMainFragmentArgs {
            // Setting the class loader first lets the bundle unmarshal values with this app's
            // classes.
            bundle.classLoader = ApplicationMainFragmentArgs::class.java.classLoader
            val itemPosition = if (bundle.containsKey("item_position")) {
                bundle.getInt("item_position")
            } else {
                0
            }
            return ApplicationMainFragmentArgs(itemPosition)
        }
    }
}
