package com.valvarex.hunted.login.new_login.account_details

/**
 * The steps of the email sign-in flow; each picks the texts of its screen.
 */
enum class AccountType {
    signIn,
    Password,
    SonicExistingPassword,
    ResendEmail,
    ResetPassword
}
