package com.valvarex.hunted.onboarding.selectjob.view

import android.view.View
import com.valvarex.hunted.onboarding.selectjob.MostSearchedJobModel

/**
 * Reuses StaggeredViewsHolder's binding and click handling unchanged for its view, adding no
 * members.
 */
internal class PartitionOnCenterHolder(view: View,
                                       onJobRoleSelected: (MostSearchedJobModel.MostSearchedJobItem) -> Unit)
    : StaggeredViewsHolder(view, onJobRoleSelected) {

}
