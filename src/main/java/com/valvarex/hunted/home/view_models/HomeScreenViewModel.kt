/*
 * Home screen ViewModel holding a single private MutableLiveData typed as Any.
 */
package com.valvarex.hunted.home.view_models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeScreenViewModel : ViewModel() {
    private val liveData = MutableLiveData<Any>()
}
