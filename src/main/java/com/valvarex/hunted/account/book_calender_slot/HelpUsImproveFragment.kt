/*
 * Prompt dialog with a transparent, dimmed window that logs a screen-shown event on view creation.
 * Close dismisses it. The primary button opens BookCalenderSlotDialogFragment through the
 * activity's fragment manager, logs schedule-now and then dismisses itself.
 */
package com.valvarex.hunted.account.book_calender_slot

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.valvarex.hunted.databinding.HelpUsImproveDialogBinding

class HelpUsImproveFragment : DialogFragment() {
    lateinit var binding: HelpUsImproveDialogBinding

    private fun setupObservers() {
        binding.root.setOnBackPressClickListener {
            dialog?.dismiss()
        }
        // Resolved at setup, while the fragment is attached; requireActivity throws when it is
        // not.
        val activityRef = requireActivity()
        binding.root.setOnPrimaryButtonClickListener {
            // Shown on the activity's fragment manager so it stays up after this dialog is
            // dismissed.
            BookCalenderSlotDialogFragment().show(activityRef.supportFragmentManager, null)
            BookYourSlotEventHelper.logScheduleNowClicked("custom_insight")
            dialog?.dismiss()
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.window?.apply {
            // remove the default white box
            setBackgroundDrawableResource(android.R.color.transparent)
            // dim the content behind the dialog
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // setupObservers reads this binding, so it must be set before onViewCreated.
        binding = HelpUsImproveDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BookYourSlotEventHelper.logScreenShown("custom_insight")
        setupObservers()
    }
}
