/*
 * Shows a text message in a short-duration Material Snackbar, which Snackbar.make attaches to a
 * parent found from the given view.
 */
package com.valvarex.hunted.util

import android.view.View
import com.google.android.material.snackbar.Snackbar

class SnackbarUtils {
    companion object{
        fun showMessage(view: View, displayMessage:String){
            val snackBar = Snackbar.make(view, displayMessage,
                Snackbar.LENGTH_SHORT);
            snackBar.show()
        }
    }
}
