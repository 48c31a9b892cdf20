package com.valvarex.hunted.util

import java.util.regex.Pattern

object EmojiHelper {

    private val specialCharPattern: Pattern? = try {
        Pattern.compile("[?).)(}{=+]")
    } catch (e: Exception) {
        null
    }

    //This is the main function, call this with the full string.
    //Any Unicodes in the format U+1F41D (space delimited) will be replaced with
    //the unicode character.
    @JvmStatic
    fun convertUnicodeToEmoji(unicodeString: CharSequence?): String? {

        if (unicodeString == null || unicodeString.isBlank()) return null

        return try {
            var chatString = unicodeString.toString()
            chatString = chatString.replace("U\\+".toRegex(), "0x")

            var index = chatString.indexOf("0x")

            while (index >= 0) {
                val spaceIndex = chatString.indexOf(" ", index).let { if (it < 0) chatString.length else it }
                if (spaceIndex > index) {
                    try {
                        var unCode = chatString.substring(spaceIndex.let { index }, spaceIndex)
                        specialCharPattern?.let { pattern ->
                            try {
                                val pattenMatcher = pattern.matcher(unCode)
                                if (pattenMatcher.find()) {
                                    // cuts the code off at the first special character
                                    unCode = unCode.substring(0,pattenMatcher.start());
                                }
                            } catch (e: Exception) {
                            }
                        }
                        val unString = "$unCode".toRegex().toString()
                        val codeChar = Integer.decode(unCode)

                        // converts 0x1F41D format to actual unicode chars
                        chatString = chatString.replace(unString, codePointToString(codeChar), true)

                    } catch (e: Exception) {
                    }
                }
                index = chatString.indexOf("0x", index + 2)
            }
            chatString
        } catch (e: Exception) {
            unicodeString.toString()
        }
    }

    //Supports surrogate pair, char pair, normal char.
    private fun codePointToString(i: Int): String {
        return String(Character.toChars(i))
    }
}
