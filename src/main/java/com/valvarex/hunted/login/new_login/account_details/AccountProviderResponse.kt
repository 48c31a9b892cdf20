package com.valvarex.hunted.login.new_login.account_details

import com.valvarex.hunted.chatbot.api_model.BaseModel

/**
 * Answer of GET auth/jobseeker/provider: provider is "NA" for an unknown email, "GOOGLE" or
 * "FACEBOOK" for social accounts, anything else for a password account.
 */
class AccountProviderResponse(val accountProvider: AccountProvider) : BaseModel() {
    class AccountProvider(val provider: String?)
}
