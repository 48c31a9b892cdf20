package com.valvarex.hunted.account.delete_account

import com.valvarex.hunted.chatbot.api_model.BaseModel

/**
 * Reply of the account deletion request; message is shown in the success dialog.
 */
data class DeleteAccountResponse(val message: String? = null) : BaseModel()
