package com.valvarex.hunted.login.new_login.account_details

/**
 * Body of POST auth/jobseeker/signup for a guest who gives an email address.
 */
data class GuestUserForSignUp(val email: String?)
