/*
 * Holds the screen's inputs, which the activity and its fragments share through activity-scoped
 * view models. Only the micro role is set synchronously; the other setters use postValue, so their
 * values appear on a later main-thread pass.
 */
package com.valvarex.hunted.chatbot.wok_experience

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WorkResponsibilityViewModel : ViewModel() {
    val companyName = MutableLiveData<String>()
    val microRole = MutableLiveData<String>()
    val editingResponsibility = MutableLiveData<Boolean>()
    val selectedResponsibilities = MutableLiveData<ArrayList<String>>()

    fun setMicroRole(value: String) {
        // Set at once: the fragments read the role while they are created.
        this.microRole.value = value
    }

    fun setCompanyName(value: String) {
        this.companyName.postValue(value)
    }

    fun setEditingResponsibility(editing: Boolean) {
        this.editingResponsibility.postValue(editing)
    }

    /**
     * Null is accepted and posted as it is.
     */
    fun setSelectedResponsibilities(responsibilities: ArrayList<String>?) {
        this.selectedResponsibilities.postValue(responsibilities)
    }
}
