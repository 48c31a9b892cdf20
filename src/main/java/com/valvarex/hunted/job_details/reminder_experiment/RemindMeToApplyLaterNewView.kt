/*
 * A button that lets the user set or cancel a reminder for one job. bind() must run first: it
 * takes the activity-scoped RemindMeLaterViewModel, stores the activity and job id, and fetches
 * the current reminder, whose reply sets the button's activated state and tooltip, or hides the
 * button on failure. A click on the R.id.L9 view opens a bottom sheet whose options depend on the
 * shared reminderSet flag, and the chosen options become save or cancel calls. Every API call uses
 * a fresh LiveData with a one-shot observer bound to the activity, and each reply funnels into
 * setReminderState.
 */
package com.valvarex.hunted.job_details.reminder_experiment

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.TooltipCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.valvarex.hunted.R
import com.valvarex.hunted.adapter.ProfileBottomSheetAdapter
import com.valvarex.hunted.chatbot.BaseBottomSheetDialog
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.chatbot.models.BottomSheetModelView
import com.valvarex.hunted.domain.ProfileBottomSheetModelView
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.DateUtil

class RemindMeToApplyLaterNewView @JvmOverloads constructor(
    context: Context, attributesSet: AttributeSet? = null, defStyleAttrs: Int = 0
) : MaterialButton(
    context, attributesSet, defStyleAttrs
) {
    /**
     * Set in bind(); being activity-scoped, its reminderSet survives configuration changes and is
     * seen by other users of the same activity.
     */
    lateinit var remindMeLaterViewModel: RemindMeLaterViewModel

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The listener reads lateinit fields, so bind() must run before the first click or an
        // UninitializedPropertyAccessException is thrown.
        findViewById<View>(R.id.L9)!!.setOnClickListener {
            showReminderOptions()
        }
    }

    /**
     * Lifecycle owner for every observer below; replies arriving after it is destroyed are not
     * delivered.
     */
    lateinit var activity: AppCompatActivity
    lateinit var jobId: String

    private fun getBottomSheetModelViewForReminder(): BottomSheetModelView {
        val modelView = BottomSheetModelView()

        val items = ArrayList<ProfileBottomSheetModelView>()

        // With a reminder active, the sheet offers only a single zero/zero option, which
        // applySelectedOptions turns into a cancel.
        if (remindMeLaterViewModel.reminderSet.value == true) {
            val reminderOptionBottomSheetModel = ReminderOptionBottomSheetModel(0,0)
            reminderOptionBottomSheetModel.name = context.getString(
                R.string.A)

            items.add(
                reminderOptionBottomSheetModel
            )
            modelView.items = items
            return modelView
        }

        val reminderOptionBottomSheetModel1 = ReminderOptionBottomSheetModel(20,0)
        reminderOptionBottomSheetModel1.name = context.getString(
            R.string.X3)
        val reminderOptionBottomSheetModel2 = ReminderOptionBottomSheetModel(0,1)
        reminderOptionBottomSheetModel2.name = context.getString(
            R.string.V1)

        val reminderOptionBottomSheetModel3 = ReminderOptionBottomSheetModel(0,3)
        reminderOptionBottomSheetModel3.name = context.getString(
            R.string.O3)

        // The fourth option's offset comes from DateUtil's minutes left in the current hour and
        // hours left in the day.
        val remainingTime =
            DateUtil
        val reminderOptionBottomSheetModel4 = ReminderOptionBottomSheetModel(
            remainingTime.getMinutesRemainingInHour(), remainingTime.getHoursRemainingInDay()
        )
        reminderOptionBottomSheetModel4.name = context.getString(
            R.string.U3)

        items.add(
            reminderOptionBottomSheetModel1
        )
        items.add(
            reminderOptionBottomSheetModel2
        )
        items.add(
            reminderOptionBottomSheetModel3
        )
        items.add(
            reminderOptionBottomSheetModel4
        )

        modelView.items = items

        return modelView
    }

    private fun deleteReminder() {
        // A fresh LiveData per call, so replies to separate requests never reach each other's
        // observers.
        val dataSourceLiveData = MutableLiveData<ResponseWrapper<out BaseModel>>()
        val observer = object : Observer<ResponseWrapper<out BaseModel>> {
            override fun onChanged(t: ResponseWrapper<out BaseModel>) {
                // Removing itself makes the observer one-shot, so later values on the same
                // LiveData are ignored.
                dataSourceLiveData.removeObserver(this)
                // Runs on any emitted response without inspecting its type, unlike
                // saveReminderOption, which logs only on Success.
                RemindMeApplyLaterAnalyticsEventHelper.logReminderCancelled(jobId)
                val string = AndroidHelper.appContext.getString(R.string.D2)
                setReminderState(false,
                    string
                )
            }
        }
        dataSourceLiveData.observe(activity, observer)
        ReminderDetailApiManager.cancelReminder(
            jobId = jobId, dataSourceLiveData = dataSourceLiveData
        )
    }

    fun bind(activity: AppCompatActivity, jobId: String) {
        // The activity-scoped provider returns the same instance to every view of this activity
        // and keeps it across rotation.
        remindMeLaterViewModel = ViewModelProvider(activity).get(
            RemindMeLaterViewModel::class.java
        )
        this.activity = activity
        this.jobId = jobId

        // Uses the stored activity as lifecycle owner, so activity must be assigned before this
        // call.
        loadReminderDetail(jobId)
    }

    private fun loadReminderDetail(jobId: String) {
        val dataSourceLiveData = MutableLiveData<ResponseWrapper<out ReminderInformation>>()
        val observer = object : Observer<ResponseWrapper<out ReminderInformation>> {
            override fun onChanged(t: ResponseWrapper<out ReminderInformation>) {
                dataSourceLiveData.removeObserver(this)
                handleReminderDetail(t)
            }
        }
        dataSourceLiveData.observe(activity, observer)
        ReminderDetailApiManager.fetchReminderDetail(
            jobId = jobId, dataSourceLiveData = dataSourceLiveData
        )
    }

    private fun handleReminderDetail(t: ResponseWrapper<out ReminderInformation>) {
        // A Success with null information changes nothing; any other wrapper type hides the
        // button.
        if (t is ResponseWrapper.Success) {
            val reminderInformation = (t.data as ReminderInformation).information
            if (reminderInformation != null) {
                setReminderState(
                    reminderInformation.isReminderPresent,
                    reminderInformation.name!!
                )
            }
        } else {
            visibility = View.GONE
        }
    }

    private fun applySelectedOptions(selectedOptions: ArrayList<ReminderOptionBottomSheetModel>) { // call different apis here
        for (option in selectedOptions) {
            // Each selected option is handled on its own, so selecting several produces several
            // API calls; unselected ones are skipped.
            if (option.isSelected && option.minutes == 0 && option.hour == 0) { // cancel reminder
                deleteReminder()
                continue
            }

            if (option.isSelected) {
                saveReminderOption(option)
            }
        }
    }

    private fun showReminderOptions() {
        // A new dialog and adapter on each click; the options are rebuilt from the current
        // reminderSet value every time.
        val dialog = BaseBottomSheetDialog(context)
        val adapter = ProfileBottomSheetAdapter(context)
        dialog.setAdapter(adapter)
        val onItemSelectedListener = object : ProfileBottomSheetAdapter.OnItemSelected {
            override fun onItemsSelected(selectedOptions: Any) {
                applySelectedOptions(selectedOptions as ArrayList<ReminderOptionBottomSheetModel>)
                dialog.dismiss()
            }
        }
        dialog.bindModel(
            getBottomSheetModelViewForReminder(), onItemSelectedListener
        )
        dialog.show()
    }

    private fun updateViewState(active: Boolean, label: String) {
        findViewById<View>(R.id.L9)!!.run {
            // isActivated lets state-based drawables show the active look.
            findViewById<View>(R.id.L9)!!.isActivated = active
            TooltipCompat.setTooltipText(this, label)
            // TooltipCompat covers older releases; from API 26 the tooltipText property is also
            // set directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tooltipText = label
            }
        }
    }

    private fun saveReminderOption(option: ReminderOptionBottomSheetModel) {
        val dataSourceLiveData = MutableLiveData<ResponseWrapper<out ReminderInformation>>()
        val observer = object : Observer<ResponseWrapper<out ReminderInformation>> {
            override fun onChanged(t: ResponseWrapper<out ReminderInformation>) {
                dataSourceLiveData.removeObserver(this)
                // The save reply carries the updated ReminderInformation, so the button state
                // comes from the server rather than from the chosen option.
                handleReminderDetail(t)
                if (t is ResponseWrapper.Success) {
                    // Analytics fire only on Success, with the option's display name.
                    RemindMeApplyLaterAnalyticsEventHelper.logReminderSet(jobId, option.name)
                }
            }
        }
        dataSourceLiveData.observe(activity, observer)
        ReminderDetailApiManager.saveReminder(
            ReminderApiBodyModel(
                jobId = jobId,
                hoursToIncrease = option.hour,
                minutesToIncrease = option.minutes,
                scheduleTimeInText = option.name
            ), dataSourceLiveData = dataSourceLiveData
        )
    }

    private fun setReminderState(active: Boolean, label: String) {
        this.isClickable = true
        // Uses setValue, so this must run on the main thread, where LiveData delivers observer
        // callbacks.
        remindMeLaterViewModel.reminderSet.value = active
        updateViewState(active, label)
    }
}
