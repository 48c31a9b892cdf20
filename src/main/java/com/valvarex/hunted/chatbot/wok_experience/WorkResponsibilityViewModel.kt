package com.valvarex.hunted.chatbot.wok_experience

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the activity and its fragments through activityViewModels. It holds the inputs seeded
 * in populateViewModel.
 */
class WorkResponsibilityViewModel : ViewModel() {
    private val companyName = MutableLiveData<String>()
    private val microRole = MutableLiveData<String>()
    private val isEditingResponsibility = MutableLiveData<Boolean>()
    private val selectedResponsibilities = MutableLiveData<ArrayList<String>>()

    val getCompanyName: MutableLiveData<String>
        get() = companyName

    val getIsEditingResponsibility: MutableLiveData<Boolean>
        get() = isEditingResponsibility

    val getSelectedResponsibilities: MutableLiveData<ArrayList<String>>
        get() = selectedResponsibilities

    val getMicroRole: MutableLiveData<String>
        get() = microRole

    fun setMicroRole(value: String) {
        this.microRole.p(value)
    }

    fun setCompanyName(value: String) {
        this.companyName.p(value)
    }

    fun setEditingResponsibility(editing: Boolean) {
        this.isEditingResponsibility.p(editing)
    }

    /**
     * Unlike the other setters, this one accepts null.
     */
    fun setSelectedResponsibilities(responsibilities: ArrayList<String>?) {
        this.selectedResponsibilities.p(responsibilities)
    }
}
