/*
 * Combines several FileFilter checks into one that passes a file only when every filter accepts
 * it.
 */
package com.valvarex.hunted.chatbot

import android.os.Parcelable
import java.io.File
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompositeFilter(
    private val filters: List<FileFilter>?
) : FileFilter, Parcelable {

    private val mFilters: List<FileFilter>?

    override fun accept(file: File?): Boolean {
        // An empty list accepts every file, while a null list throws.
        for (f in mFilters!!) {
            if (!f.accept(file)) {
                return false
            }
        }
        return true
    }

    init {
        mFilters = filters
    }
}
