/*
 * Carries one navigation argument, origin, which defaults to "MY_PROFILE". fromBundle uses the
 * default when the key is absent, and throws IllegalArgumentException when the key is present but
 * holds null.
 */
package com.valvarex.hunted.profileEdit

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProfileEditArgs(val origin: String = "MY_PROFILE") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileEditArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.setClassLoader(ProfileEditArgs::class.java.classLoader)
            val origin : String
            if (bundle.containsKey("origin")) {
              origin = bundle.getString("origin")?:
                  throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
            } else {
              origin = "MY_PROFILE"
            }
            return ProfileEditArgs(origin)
        }
    }
}
