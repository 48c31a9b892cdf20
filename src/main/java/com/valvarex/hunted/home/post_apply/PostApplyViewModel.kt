/*
 * A ViewModel exposing a MutableLiveData of untyped values, with a private item list.
 */
package com.valvarex.hunted.home.post_apply

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PostApplyViewModel : ViewModel() {

    val liveData=MutableLiveData<Any>()
    private val items=ArrayList<Any>()




}
