/*
 * Cancelable dialog hosting a booking view. Closing dismisses it, and the root's URL-loaded
 * callback for the invitees endpoint logs an interview-scheduled event and then dismisses. The
 * binding is set in onCreateView and the listeners are attached in onViewCreated, which runs after
 * it, so they can use the binding.
 */
package com.valvarex.hunted.account.book_calender_slot

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.valvarex.hunted.databinding.BookCalendarSlotLayoutBinding

class BookCalenderSlotDialogFragment : DialogFragment() {
    lateinit var binding: BookCalendarSlotLayoutBinding

    private fun setupObservers() {
        binding.root.setOnCloseClickListener {
            dialog?.dismiss()
        }
        binding.root.setOnUrlLoadedListener("https://calendly.com/api/booking/invitees"){
            BookYourSlotEventHelper.logInterviewScheduled("custom_insight")
            dialog?.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        return dialog
    }

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the DialogFragment adds the returned root itself.
        binding = BookCalendarSlotLayoutBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = requireContext().resources.displayMetrics
        // onResume follows the dialog being shown, so the window is resized on each resume; a
        // 1080x2400 display gives 1026x1800.
        val width  = (displayMetrics.widthPixels * 0.95f).toInt()
        val height = (displayMetrics.heightPixels * 0.75f).toInt()
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }
}
