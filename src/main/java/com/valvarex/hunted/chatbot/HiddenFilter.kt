/*
 * FileFilter that rejects hidden files and passes all others; a null file throws.
 */
package com.valvarex.hunted.chatbot

import android.os.Parcelable
import java.io.File
import kotlinx.parcelize.Parcelize

@Parcelize
class HiddenFilter : FileFilter, Parcelable {
    override fun accept(file: File?): Boolean {
        return !file!!.isHidden
    }
}
