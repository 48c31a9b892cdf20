/*
 * Checks user-entered phone numbers, emails and passwords against fixed patterns, and reports
 * which password strength criteria are met. All methods are pure and work independently.
 */
package com.valvarex.hunted.util

import android.util.Patterns

object ValidationUtils {


    @JvmStatic
    fun isValidPhoneNumber(number: String): Boolean =
        number.matches(Regex("^[+]?[0-9]{6,19}\$"))


    @JvmStatic
    fun getPasswordStrength(password: String): IntArray {
        val arr: IntArray = intArrayOf(0, 0, 0, 0, 0)

        val uppercasePattern = "^.*[A-Z].*\$"
        if (password.matches(uppercasePattern.toRegex())) arr[1] = 1

        val lowercasePattern = ".*[a-z].*\$"
        if (password.matches(lowercasePattern.toRegex())) arr[2] = 1

        val numericPattern = "^.*[0-9].*\$"
        if (password.matches(numericPattern.toRegex())) arr[3] = 1

        if (password.length >= 8) arr[4] = 1

        return arr
    }

    @JvmStatic
    fun isStrongPassword(password: String): Boolean {
        return password.matches(
            Regex(
                "^(?=.*?" +
                    "[A-Z])" + "(?=(.*[a-z])" +
                    "{1,})" + "(?=(.*[\\d])" +
                    "{1,})" + "(?=(.*[\\W])" +
                    "{0,})" + "(?!.*\\s).{8,}$"
            )
        )
    }


    @JvmStatic
    fun isValidEmail(email: String?): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
