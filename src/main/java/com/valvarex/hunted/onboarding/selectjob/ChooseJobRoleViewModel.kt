/*
 * Holds the chosen job item and how it was chosen as LiveData shared by the list view and
 * analytics.
 */
package com.valvarex.hunted.onboarding.selectjob

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ChooseJobRoleViewModel : ViewModel() {
    val selectedItem =
        MutableLiveData<MostSearchedJobModel.MostSearchedJobItem>()
    val selectionType = MutableLiveData<SelectionType>()
}
