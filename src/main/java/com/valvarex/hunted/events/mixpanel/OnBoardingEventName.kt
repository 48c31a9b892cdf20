/*
 * Holds onboarding event name strings whose casing and separators differ from one to another, so
 * senders should use the constants rather than retyped text.
 */
package com.valvarex.hunted.events.mixpanel

object OnBoardingEventName {
    const val SIGN_UP_DONE: String = "sign_up_done"
    const val LOGIN_PAGE_BACK_BUTTON_PRESSED: String = "Login Page Back Button Pressed"
    const val LOGGED_IN_SUCCESSFULLY: String = "Logged In"
    const val SIGN_UP: String = "Sign up"
    const val LOGIN: String = "login"
    const val SIGN_UP_WITHOUT_EMAIL: String = "signup_without_email"
}
