/*
 * Debounces typing. Each text change cancels the pending callback and posts ON_TEXT_CHANGE. A
 * non-empty result then stores the text, posts AFTER_TEXT_CHANGE and schedules the callback again,
 * so API_CALL reaches liveData only after delayMillis pass with no further edits.
 */
package com.valvarex.hunted.ui

import android.os.Handler
import android.text.Editable
import androidx.lifecycle.MutableLiveData
import com.valvarex.hunted.util.CustomTextWatcher

class ApiDelayTextWatcher {
    private var handler: Handler
    // Runs once typing pauses for delayMillis and signals that the API may be called.
    private val runnable: Runnable = Runnable { liveData.postValue(State.API_CALL) }
    private var delayMillis: Long = 0
    val liveData = MutableLiveData<State>()
    var text: String? = null
    private var lastUpdateTime: Long = 0

    val textWatcher = object : CustomTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // An emptied field already had its pending callback removed in onTextChanged, so
            // returning here leaves no API_CALL scheduled for blank input.
            if (s == null || s.isEmpty()) {
                return
            }
            liveData.postValue(State.AFTER_TEXT_CHANGE)
            text = s.toString()
            lastUpdateTime = System.currentTimeMillis()
            handler.postDelayed(runnable, delayMillis)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // TextWatcher calls onTextChanged before afterTextChanged, so the old callback is
            // removed before the new one is posted and at most one is pending.
            handler.removeCallbacks(runnable)
            liveData.postValue(State.ON_TEXT_CHANGE)
        }


    }


    init {
        // Handler() binds to the Looper of the thread that constructs it, so this object must be
        // built on a thread with a Looper; postValue itself may be called from any thread.
        handler = Handler()
    }
}
