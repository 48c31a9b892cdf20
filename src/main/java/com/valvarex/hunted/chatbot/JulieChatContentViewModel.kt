/*
 * ViewModel holding untyped LiveData for chat content. Only messages is exposed, and it is
 * returned as MutableLiveData, so callers can both observe and set it.
 */
package com.valvarex.hunted.chatbot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class JulieChatContentViewModel : ViewModel() {

    private val messages: MutableLiveData<Any> = MutableLiveData<Any>()

    private val suggestions: MutableLiveData<Any> = MutableLiveData<Any>()

    private val state: MutableLiveData<Any> = MutableLiveData<Any>()

    private val errorState: MutableLiveData<Any> = MutableLiveData<Any>()

    fun getMessages() = messages

}
