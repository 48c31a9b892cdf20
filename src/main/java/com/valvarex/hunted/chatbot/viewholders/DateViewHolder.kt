/*
 * Shows a date question and opens a date picker through the listener. bindItem stores the model
 * and tags the edit text with it. A tap reads that tag, builds a DateViewModel keyed "DATE" and
 * passes it to the listener with ChatItemType.DATE. The picker then reports back through
 * mDateSelectedListener, which writes the chosen time into the model and reports the model
 * dismissed. bindItem must run before any tap or pick, since both dereference componentModel with
 * !!.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.view.View
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.DateComponentModel
import com.valvarex.hunted.chatbot.models.DateViewModel
import com.valvarex.hunted.databinding.DateHolderBinding
import com.valvarex.hunted.ui.CustomDateDialog
import java.util.Calendar

class DateViewHolder(private val binding: DateHolderBinding, context: Context?,listener: ProfileAssessmentListener) : BaseProfileAccessViewHolder(context,binding.root,listener) {
    private var componentModel: DateComponentModel? = null

    init {
        binding.editText.setOnClickListener {
            onDateClicked(this@DateViewHolder, it)
        }
        binding.textInputLayout.tag = "DATE_OF_BIRTH"
    }


    private val mDateSelectedListener = object : CustomDateDialog.DateSelectionListener {
        override fun onDateSelected(
            calendar: Calendar,
            model: DateViewModel?
        ) {
            this@DateViewHolder.onDateSelected(calendar, model)
            // Same instance that bindItem stored, not a copy; the time is saved as epoch
            // milliseconds in text, so a pick at 1000 ms is stored as "1000".
            val cloneModel = componentModel!!
            cloneModel.setSubComponentValue(model?.key, calendar?.timeInMillis.toString())
            this@DateViewHolder.listener.onComponentDismissed(cloneModel)
        }

    }

    override fun getDateSelectionListener(): CustomDateDialog.DateSelectionListener {
        return mDateSelectedListener
    }

    private fun buildDateViewModel(title: String, key: String): DateViewModel {
        val dateViewModel = DateViewModel()
        // The picker's upper bound comes from the model for this key, and its starting date from
        // the model's calendar.
        dateViewModel.maxDate = componentModel!!.getCurrentTimeMillis(key)
        dateViewModel.title = title
        dateViewModel.listener = getDateSelectionListener()
        dateViewModel.calendar = componentModel!!.calendar
        dateViewModel.key = key
        return dateViewModel
    }


    private fun onDateClicked(
        dateViewHolder: DateViewHolder,
        view: View
    ) {
        // The tag is set in bindItem, so a tap before the first bind makes this cast fail.
        val tag = view.tag as DateComponentModel
        val dateViewModel = dateViewHolder.buildDateViewModel("Please Select ${tag.dateLabel}", "DATE")
        dateViewHolder.listener.onDateSelected(ChatItemType.DATE,dateViewModel)
    }

    override fun bindItem(aii: AdapterItemInterface<*>?, position: Int) {
        componentModel = aii as DateComponentModel
        aii.position = position
        binding.questionItem.questionText.text = aii.answerText
        binding.editText.setText(aii.formattedDate)
        binding.editText.hint = aii.dateLabel
        binding.editText.tag = componentModel
    }
}
