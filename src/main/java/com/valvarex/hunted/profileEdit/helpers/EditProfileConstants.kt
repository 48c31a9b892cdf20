/*
 * Declares a constants holder whose nested message object has no members.
 */
package com.valvarex.hunted.profileEdit.helpers

object EditProfileConstants {
    object EditSuccessPopUpMessage {

    }
}
