/*
 * A non-cancelable dialog that wraps a DatePicker, is configured from a DateViewModel, and hands
 * the picked date back through DateSelectionListener. The views are looked up once, in init, so
 * every later method can use them directly. The expected order is: construct the dialog, set
 * selectionListener, call bindModel, then show. bindModel sets the bounds, the title and the
 * starting date, and it hides the day spinner for keys other than the two full-date ones. The
 * confirm view's click reads selectedDate and passes it, along with the bound model, to the
 * listener.
 */
package com.valvarex.hunted.ui

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.Window
import android.widget.DatePicker
import android.widget.TextView
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.models.DateViewModel
import java.util.Calendar

class CustomDateDialog(context: Context, themeResId: Int) : Dialog(context, themeResId), View.OnClickListener {
    private lateinit var title: TextView
    private lateinit var headerMessage: TextView
    private lateinit var datePicker: DatePicker
    var selectionListener: DateSelectionListener? = null
    private var dateModel: DateViewModel? = null

    init {
        initViews()
    }

    private fun initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_date_picker)
        // Back presses and outside taps cannot close the dialog, so the only way out is the view
        // whose click calls dismiss().
        setCancelable(false)
        // If the layout lacks any of these ids, the !! calls throw during construction, before any
        // caller gets the dialog.
        title = findViewById<TextView>(R.id.r2)!!
        headerMessage = findViewById<TextView>(R.id.o)!!
        datePicker = findViewById<DatePicker>(R.id.n2)!!
        findViewById<View>(R.id.M0)!!.setOnClickListener(this)
        findViewById<View>(R.id.ya)!!.setOnClickListener(this)
    }

    val selectedDate: Calendar
        get() {
            val day = datePicker.dayOfMonth
            val month = datePicker.month
            val year = datePicker.year
            val cal = Calendar.getInstance()
            // This is Calendar.set(year, month, day), and DatePicker's month is zero-based like
            // Calendar's, so it passes through unchanged. Hour, minute and second keep the current
            // clock time from getInstance().
            cal[year, month] = day
            return cal
        }

    fun bindModel(dateModel: DateViewModel) {
        this.dateModel = dateModel
        val minDate = dateModel.minDate
        // A value of zero or below means no bound, and the picker keeps its own default range.
        if (minDate > 0) {
            setMinDate(minDate)
        }
        val maxDate = dateModel.maxDate
        if (maxDate > 0) {
            setMaxDate(maxDate)
        }
        title.text = dateModel.title
        hideSubtitle()
        val calendar = dateModel.calendar
        // Calendar.DATE is the day of month, which lines up with the day argument of updateDate.
        setDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE])
        // Only full dates show the day spinner
        if (dateModel.key != "DATE_OF_BIRTH" && dateModel.key != "DATE") {
            try {
                datePicker
                        .findViewById<View>(
                                Resources.getSystem().getIdentifier("day", "id", "android")
                        )!!
                        .visibility = View.GONE
            } catch (exception: Exception) {
            }
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.M0) {
            dismiss()
        } else if (id == R.id.ya) {
            // selectionListener must be set before confirm is tapped, or !! throws. The dialog is
            // not dismissed here.
            selectionListener!!.onDateSelected(selectedDate, dateModel)
        }
    }

    fun hideSubtitle() {
        headerMessage.visibility = View.GONE
    }

    fun setMaxDate(maxDate: Long) {
        datePicker.maxDate = maxDate
    }

    fun setMinDate(minDate: Long) {
        datePicker.minDate = minDate
    }

    fun setDate(year: Int, month: Int, day: Int) {
        datePicker.updateDate(year, month, day)
    }

    interface DateSelectionListener {
        fun onDateSelected(calendar: Calendar, model: DateViewModel?)
    }
}
