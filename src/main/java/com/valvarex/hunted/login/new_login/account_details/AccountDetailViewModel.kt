/*
 * Carries the account type between screens as a Parcelable and maps any step to the fixed texts of
 * its screen.
 */
package com.valvarex.hunted.login.new_login.account_details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Travels as the "account_detail_key" extra and builds the texts of each step's screen.
 */
@Parcelize
data class AccountDetailViewModel(val accountType: AccountType) : Parcelable {

    /**
     * Uses the type passed in, not accountType. As a when expression it must cover every
     * AccountType, so a new step does not compile until it has a branch here.
     */
    fun buildAccountView(type: AccountType): AccountView = when (type) {
        AccountType.signIn -> AccountView("Continue with email", "What is your email address?", null, "Next")
        AccountType.Password -> AccountView("Create a password", "Create a password for your new account", "Password", "Create account")
        AccountType.SonicExistingPassword -> AccountView("Welcome back", "Enter your password to sign in", "Password", "Sign in")
        AccountType.ResendEmail -> AccountView("Check your email", "We have sent you an email", null, "Open email app")
        AccountType.ResetPassword -> AccountView("Reset password", "Choose a new password", "New password", "Save password")
    }
}
