/*
 * Declares an empty singleton object with no members.
 */
package com.valvarex.hunted.chatbot.file_picker

object FilePickerHelper
