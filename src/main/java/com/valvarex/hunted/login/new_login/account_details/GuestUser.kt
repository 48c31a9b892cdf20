package com.valvarex.hunted.login.new_login.account_details

/**
 * Body of POST auth/api, which opens a guest session.
 */
class GuestUser
