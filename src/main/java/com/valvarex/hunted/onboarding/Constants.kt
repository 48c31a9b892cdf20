/*
 * Declares a Constants class whose companion object holds no members.
 */
package com.valvarex.hunted.onboarding

class Constants {
    companion object
}
