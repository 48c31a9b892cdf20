/*
 * Lists a directory's children that pass a filter, sorted with directories first and then by name,
 * ignoring case.
 */
package com.valvarex.hunted.chatbot

import java.io.File
import java.util.ArrayList
import java.util.Collections

object FileUtils {

    @JvmStatic
    fun listFilteredFiles(file: File?, filter: FileFilter?): List<File> {
        val acceptedFiles = file?.listFiles { fileFromArray ->
            acceptFile(filter, fileFromArray)
        }

        // listFiles returns null for a null argument, a non-directory or an I/O error, so each of
        // these yields an empty list.
        return if (null == acceptedFiles) {
            ArrayList()
        } else {
            val files = listOf(*acceptedFiles)
            Collections.sort(files, FileComparator())
            files
        }
    }

    private fun acceptFile(filter: FileFilter?, file: File): Boolean {
        return filter!!.accept(file)
    }

}
