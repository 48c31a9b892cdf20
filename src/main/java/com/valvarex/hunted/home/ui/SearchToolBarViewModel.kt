/*
 * Holds shared LiveData state for a search toolbar: the expansion, edit mode, content frame and
 * keyboard flags all start false, while searchEvents has no initial value, so its observers
 * receive nothing until a value is posted.
 */
package com.valvarex.hunted.home.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SearchToolBarViewModel : ViewModel() {

    val toolbarExpended : MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply{
            value = false
        }
    }

    private val cameFromRecentSearch : MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply{
            value = false
        }
    }

    val editModeEnabled : MutableLiveData<Boolean> = MutableLiveData(false)

    val contentFrameVisible : MutableLiveData<Boolean> = MutableLiveData(false)

    val hideKeyboard : MutableLiveData<Boolean> = MutableLiveData(false)

    val searchEvents : MutableLiveData<Any> = MutableLiveData<Any>()

}
