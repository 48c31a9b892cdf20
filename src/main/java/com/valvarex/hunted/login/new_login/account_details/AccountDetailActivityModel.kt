package com.valvarex.hunted.login.new_login.account_details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by NewAccountDetailActivity and its fragments: liveData holds the id of the container
 * every step is shown in.
 */
class AccountDetailActivityModel : ViewModel() {
    val liveData = MutableLiveData<Int>()
}
