package com.valvarex.hunted.chatbot

import java.io.File
import java.util.Comparator

/**
 * Directories sort before files. Two entries of the same kind sort by name, case-insensitively:
 * "b" comes before "C".
 */
class FileComparator : Comparator<File> {
    override fun compare(f1: File, f2: File): Int {
        if (f1 === f2) {
            return 0
        } else if (f1.isDirectory && f2.isFile) {
            // Show directories above files
            return -1
        } else if (f1.isFile && f2.isDirectory) {
            // Show files below directories
            return 1
        } else {
            // Sort alphabetically by name
            return f1.name.compareTo(f2.name, ignoreCase = true)
        }
    }
}
