/*
 * Shows a job's apply-later reminder chip and lets the user set, change or cancel that reminder
 * from a bottom sheet. After inflation binds the layout, setup fetches the current reminder state.
 * Each response goes through handleReminderDetail or showReminderState, which restyle the chip and
 * record in the activity-scoped view model whether a reminder exists. Tapping the chip builds the
 * option list from that flag, and the picked option either cancels the reminder or saves a new
 * time offset. Every request uses a fresh LiveData that is observed once against the activity
 * lifecycle.
 */
package com.valvarex.hunted.job_details.reminder_experiment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valvarex.hunted.R
import com.valvarex.hunted.adapter.ProfileBottomSheetAdapter
import com.valvarex.hunted.chatbot.BaseBottomSheetDialog
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.chatbot.models.BottomSheetModelView
import com.valvarex.hunted.databinding.RemindMeLaterViewExpBinding
import com.valvarex.hunted.domain.ProfileBottomSheetModelView
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.DateUtil

class RemindMeToApplyLaterView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0,
) : RelativeLayout(context, attrs, defStyle) {

    private lateinit var binding: RemindMeLaterViewExpBinding
    /**
     * Used as the lifecycle owner for every request observer, so pending callbacks are dropped
     * once the activity is destroyed.
     */
    lateinit var activity: AppCompatActivity
    /**
     * Shared through the activity's ViewModelProvider; its reminderSet flag is written by
     * showReminderState and read when the option sheet is built.
     */
    lateinit var remindMeLaterViewModel: RemindMeLaterViewModel
    lateinit var jobId: String

    /**
     * Cancels the reminder for jobId. The response is not inspected, so whatever wrapper arrives,
     * the cancellation is logged and the chip switches to the no-reminder style.
     */
    private fun deleteReminder() {
        val liveData = MutableLiveData<ResponseWrapper<BaseModel>>()
        liveData.observe(activity, object : Observer<ResponseWrapper<BaseModel>> {
            override fun onChanged(responseWrapper: ResponseWrapper<BaseModel>) {
                // Removing the observer first makes it one-shot, so a later value on this LiveData
                // cannot run the handler again.
                liveData.removeObserver(this)
                RemindMeApplyLaterAnalyticsEventHelper.logReminderCancelled(jobId)
                showReminderState(
                    false,
                    AndroidHelper.appContext.getString(R.string.D2)
                )
            }
        })
        ReminderDetailApiManager.cancelReminder(jobId, liveData)
    }

    private fun fetchReminderDetail(jobId: String) {
        val liveData = MutableLiveData<ResponseWrapper<ReminderInformation>>()
        liveData.observe(activity, object : Observer<ResponseWrapper<ReminderInformation>> {
            override fun onChanged(responseWrapper: ResponseWrapper<ReminderInformation>) {
                liveData.removeObserver(this)
                handleReminderDetail(responseWrapper)
            }
        })
        ReminderDetailApiManager.fetchReminderDetail(jobId, liveData)
    }

    /**
     * On success with non-null information, the chip shows the server's state and text, and name
     * is expected to be non-null there. Success with null information leaves the chip unchanged,
     * and any other wrapper hides the reminder view.
     */
    private fun handleReminderDetail(responseWrapper: ResponseWrapper<ReminderInformation>) {
        if (responseWrapper is ResponseWrapper.Success) {
            (responseWrapper.data as ReminderInformation).information?.let {
                showReminderState(it.isReminderPresent, it.name!!)
            }
        } else {
            binding.reminderView.visibility = View.GONE
        }
    }

    private fun getBottomSheetModelViewForReminder(): BottomSheetModelView {
        val bottomSheetModelView = BottomSheetModelView()
        val arrayList = ArrayList<ProfileBottomSheetModelView>()
        // A null flag is treated like false, so the four options for setting a reminder are
        // offered.
        if (remindMeLaterViewModel.reminderSet.value == true) {
            // A reminder is already set: offer only the (0, 0) option, which cancels it
            bottomSheetModelView.items =
                arrayList.apply {
                    add(ReminderOptionBottomSheetModel(0, 0).apply {
                        name = context.getString(R.string.A)
                    })
                }
        } else {
            bottomSheetModelView.items = arrayList.apply {
                // Arguments are (minutes, hour), so (20, 0) is a twenty-minute offset, (0, 1) is
                // one hour and (0, 3) is three hours.
                add(ReminderOptionBottomSheetModel(20, 0).apply {
                    name = context.getString(R.string.X3)
                })
                add(ReminderOptionBottomSheetModel(0, 1).apply {
                    name = context.getString(R.string.V1)
                })
                add(ReminderOptionBottomSheetModel(0, 3).apply {
                    name = context.getString(R.string.O3)
                })
                val dateUtil = DateUtil
                // This offset is taken from DateUtil's remaining minutes in the hour and hours in
                // the day, computed at the moment the sheet is built.
                add(ReminderOptionBottomSheetModel(
                    dateUtil.getMinutesRemainingInHour(),
                    dateUtil.getHoursRemainingInDay()
                ).apply {
                    name = context.getString(R.string.U3)
                })
            }
        }
        return bottomSheetModelView
    }


    /**
     * Acts on every selected item. The (0, 0) option cancels the reminder, any other selected
     * offset is saved, and unselected items are skipped. If several items are selected, one
     * request is sent per item.
     */
    private fun handleSelectedOptions(arrayList: ArrayList<ReminderOptionBottomSheetModel>) {
        var iterator: Iterator<ReminderOptionBottomSheetModel> = arrayList.iterator()
        while (iterator.hasNext()) {
            val model = iterator.next()
            if (model.isSelected && model.minutes == 0 && model.hour == 0) {
                deleteReminder()
            } else {
                if (model.isSelected) {
                    updateOrSetReminder(model)
                }
            }
        }
    }

    private fun showReminderOptions() {
        val baseBottomSheetDialog = BaseBottomSheetDialog(binding.laterText.context)
        baseBottomSheetDialog.setAdapter(
            ProfileBottomSheetAdapter(binding.laterText.context))
        baseBottomSheetDialog.bindModel(getBottomSheetModelViewForReminder(),
            object : ProfileBottomSheetAdapter.OnItemSelected {
                override fun onItemsSelected(
                    `object`: Any,
                ) {
                    // The cast relies on the adapter passing back the list of
                    // ReminderOptionBottomSheetModel items built by
                    // getBottomSheetModelViewForReminder.
                    handleSelectedOptions(`object` as ArrayList<ReminderOptionBottomSheetModel>)
                    baseBottomSheetDialog.dismiss()
                }
            })
        baseBottomSheetDialog.show()
    }

    private fun applyReminderStyle(drawableId: Int, text: String) {
        binding.laterText.apply {
            setText(text)
            background = ContextCompat.getDrawable(context, drawableId)
        }
    }

    /**
     * Saves the chosen offset. ReminderApiBodyModel takes hours before minutes, so option (20, 0)
     * is sent as hoursToIncrease 0 and minutesToIncrease 20.
     */
    private fun updateOrSetReminder(model: ReminderOptionBottomSheetModel) {
        val liveData = MutableLiveData<ResponseWrapper<ReminderInformation>>()
        liveData.observe(activity, object : Observer<ResponseWrapper<ReminderInformation>> {
            override fun onChanged(responseWrapper: ResponseWrapper<ReminderInformation>) {
                liveData.removeObserver(this)
                // The state returned by the save restyles the chip through the same path as the
                // initial fetch. Analytics is logged only on success.
                handleReminderDetail(responseWrapper)
                if (responseWrapper is ResponseWrapper.Success) {
                    RemindMeApplyLaterAnalyticsEventHelper.logReminderSet(jobId, model.name)
                }

            }
        })
        ReminderDetailApiManager.saveReminder(
            ReminderApiBodyModel(jobId, model.hour, model.minutes, model.name),
            liveData
        )
    }

    /**
     * Plays the entry animation, makes the chip visible and tappable, and stores the flag that
     * decides which options the next sheet offers. Drawable i marks a set reminder and h an unset
     * one.
     */
    private fun showReminderState(isReminderPresent: Boolean, text: String) {
        binding.reminderView.startAnimation(
            AnimationUtils.loadAnimation(
                binding.laterText.context,
                R.anim.a
            )
        )
        binding.reminderView.visibility = View.VISIBLE
        binding.laterText.isClickable = true
        remindMeLaterViewModel.reminderSet.value = isReminderPresent
        if (isReminderPresent) {
            applyReminderStyle(R.drawable.i, text)
        } else {
            applyReminderStyle(R.drawable.h, text)
        }
    }

    /**
     * Must run after inflation and before the chip is tapped, because the click path reads the
     * view model assigned here. The activity and jobId are stored before the fetch because its
     * observer and response handling use both.
     */
    fun setup(
        activity: AppCompatActivity,
        jobId: String,
    ) {
        remindMeLaterViewModel =
            ViewModelProvider(activity).get(RemindMeLaterViewModel::class.java)
        this.activity = activity
        this.jobId = jobId
        fetchReminderDetail(jobId)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding is created here, once the child views exist; the click listener is attached
        // after it because the listener refers to laterText.
        binding = RemindMeLaterViewExpBinding.bind(this)
        binding.laterText.setOnClickListener {
            showReminderOptions()
        }
    }
}
