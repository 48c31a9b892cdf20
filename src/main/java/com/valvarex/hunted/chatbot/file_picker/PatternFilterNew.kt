package com.valvarex.hunted.chatbot.file_picker

import android.os.Parcelable
import com.valvarex.hunted.chatbot.FileFilter
import kotlinx.parcelize.Parcelize
import java.io.File
import java.util.regex.Pattern

/**
 * Accepts files whose name matches the pattern; directories are accepted too unless
 * directoriesFilter is set, in which case they must match as well.
 */
@Parcelize
class PatternFilterNew(
    private val pattern: Pattern,
    private val directoriesFilter: Boolean
) : FileFilter, Parcelable {
    override fun accept(file: File?): Boolean {
        return file!!.isDirectory && !directoriesFilter || pattern.matcher(file.name).matches()
    }
}
