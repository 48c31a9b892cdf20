/*
 * Names for the picker's two pseudo-entries and the local storage root, compared by pathName.
 */
package com.valvarex.hunted.chatbot.file_picker

enum class FilePickerType(val pathName:String) {
    GOOGLE_DRIVE("Google Drive"),
    FILE_MANAGER("File Manager"),
    /**
     * Stripped from displayed paths and used as the default Drive path string.
     */
    LOCAL_STORAGE_PATH("/storage/emulated/0"),
}
