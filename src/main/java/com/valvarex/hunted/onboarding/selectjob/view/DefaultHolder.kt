/*
 * Holds a list row view, with no data binding or clicks.
 */
package com.valvarex.hunted.onboarding.selectjob.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class DefaultHolder(view: View): RecyclerView.ViewHolder(view) {

}
