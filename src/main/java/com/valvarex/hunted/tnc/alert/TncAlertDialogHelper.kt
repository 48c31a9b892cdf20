/*
 * Opens a dialog that lists partner terms and records that it was shown. It first requests the
 * list and falls back to a cached JSON copy if the request fails. If both sources are empty, it
 * shows a toast and closes.
 */
package com.valvarex.hunted.tnc.alert

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.R
import com.valvarex.hunted.helpers.DialogHelper
import com.valvarex.hunted.home.applications.smart_apply.helpers.SmartApplyEventHelper
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.tnc.TncViewModel
import com.valvarex.hunted.tnc.alert.model.PartnersTnCResponse
import com.valvarex.hunted.util.AndroidHelper
import kotlinx.coroutines.launch

object TncAlertDialogHelper {
    @JvmStatic
    fun showAlertDialog(context: Context, screenName: String) {
        SmartApplyEventHelper.trackTncShown(screenName)
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.tnc_popup_view)
        // The context is cast to LifecycleOwner here and to FragmentActivity below, so it must be
        // an activity that is both.
        TncViewModel.getPartnersTnC(context as LifecycleOwner) {
            (context as FragmentActivity).lifecycleScope.launch {
                if (it is ResponseWrapper.Success) {
                    val layout = dialog.findViewById<TncAlertLayout>(R.id.mc)!!
                    layout.setAdapter(it.data)
                } else {
                    // Fall back to the cached partners T&C when the request fails
                    val pref = AndroidHelper.getSecurePreferences()
                    // A missing entry or a null value both become "", which the blank check treats
                    // as having no cache.
                    val pair = pref.getString("partnersTnc", "") ?: ""
                    if (pair.isBlank()) {
                        AndroidHelper.showToast(AndroidHelper.appContext.getString(R.string.Y0))
                        // With no network data and no cache, there is nothing to list, so the
                        // dialog closes.
                        dialog.dismiss()
                    } else {
                        val layout = dialog.findViewById<TncAlertLayout>(R.id.mc)!!
                        val partnerResponse = AndroidHelper.getAppGson()
                            .fromJson(pair, PartnersTnCResponse::class.java)
                        layout.setAdapter(partnerResponse)
                    }
                }
            }
        }
        // The layout already exists because setContentView inflated it, so the done button can be
        // wired before the data arrives.
        dialog.findViewById<TncAlertLayout>(R.id.mc)!!.setOnDoneClickListener {
            dialog.dismiss()
        }
        dialog.setTitle(null)
        dialog.show()
        // The width fraction is applied after show(), setting the dialog to 90% of the width.
        DialogHelper.setWidthFraction(dialog, .9f)
    }
}
