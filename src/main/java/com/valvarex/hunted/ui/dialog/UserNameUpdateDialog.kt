/*
 * Shows a dialog where the user types a community name, checks it with the server once typing
 * pauses, and then submits it. Each edit clears the old status and disables the button.
 * afterTextChanged stores the text and schedules validateRunnable, which calls verifyName.
 * verifyName writes the outcome into the shared NameUpdateViewModel, and updateStatus redraws the
 * icon, error text and button from it. The button runs submitName, which on success posts the name
 * to nameResult and dismisses the dialog.
 */
package com.valvarex.hunted.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.valvarex.hunted.R
import com.valvarex.hunted.community.model.UserCommunityProfileResponseModel
import com.valvarex.hunted.community.model.VerifyNameResponseModel
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.community.CommunityApiManager
import com.valvarex.hunted.domain.UserCommunityProfileResponse
import com.valvarex.hunted.helpers.DialogHelper
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.CustomTextWatcher
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Utils

class UserNameUpdateDialog(context: Context, theme: Int = 0) : Dialog(context, theme) {
    /**
     * Taken from the constructor context by a cast in init, so that cast throws if the context is
     * not a LifecycleOwner. Server results are observed against it.
     */
    private var lifecycleOwner: LifecycleOwner

    /**
     * Set by the caller. While it is null, updateStatus does nothing and no name is posted.
     */
    var viewModel: NameUpdateViewModel? = null
    private lateinit var userNameButtonFrame: FrameLayout
    private lateinit var editText: AppCompatEditText
    private lateinit var errorText: TextView
    private lateinit var statusIcon: AppCompatImageView
    private lateinit var setUserNameView: TextView

    /**
     * Time of the latest afterTextChanged, which validateRunnable compares against to decide
     * whether typing has paused.
     */
    private var lastEditTime = 0L
    private val debounceDelay = 1000L
    private val handler = Handler()
    /**
     * Assigned only in afterTextChanged, so it holds the last non-empty text that verifyName and
     * submitName use.
     */
    private lateinit var userEnteredName: String

    // Verifies the name only if no further edit happened during the debounce delay
    private val validateRunnable = Runnable {

        // Example: an edit at 5000 ms posts the runnable for about 6000 ms. It verifies only if
        // the time is past 5900, so a run slightly before the full second still counts.
        if (System.currentTimeMillis() > lastEditTime + debounceDelay - 100) {
            verifyName(userEnteredName)
        }
    }

    private val textWatcher = object : CustomTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // Empty text schedules no check, so the button stays disabled as onTextChanged left
            // it.
            if (s == null || s.isEmpty()) return
            setButtonEnabled(false)
            userEnteredName = s.toString()
            lastEditTime = System.currentTimeMillis()

            // onTextChanged has already removed any pending run, so only the latest edit's run
            // stays queued.
            handler.postDelayed(validateRunnable, debounceDelay)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Runs before afterTextChanged for the same edit. It cancels the previous check and
            // resets the status so an old result is not shown for new text.
            handler.removeCallbacks(validateRunnable)
            setButtonEnabled(false)
            viewModel?.let {
                it.errorMessage = null
                statusIcon.visibility = View.GONE
                // With errorMessage cleared, errorVisibility evaluates to GONE.
                errorText.visibility = it.errorVisibility
            }
        }
    }

    /**
     * Enabled state, clickability and tint always change together.
     */
    private fun setButtonEnabled(enabled: Boolean) {
        setUserNameView.isEnabled = enabled
        setUserNameView.isClickable = enabled

        if (enabled) {
            setUserNameView.setTextColor(Color.WHITE)
            setButtonTint(
                setUserNameView,
                context,
                R.color.button_enabled
            )
        } else
            setButtonTint(setUserNameView, context, R.color.button_disabled)
    }

    private fun setButtonTint(
        button: View,
        context: Context,
        colorRes: Int
    ) {
        val color = ContextCompat.getColorStateList(context, colorRes)
        button.backgroundTintList = color
    }

    init {
        lifecycleOwner = context as LifecycleOwner
        initViews()
    }

    override fun show() {
        super.show()
        setCanceledOnTouchOutside(true)
        DialogHelper.applyWindowLayout(this)
        editText.requestFocus()
        // Attached here rather than in initViews, so text set before the dialog is shown triggers
        // no check.
        editText.addTextChangedListener(textWatcher)
    }

    private fun initViews() {
        DialogHelper.applyDimmedBackground(this)
        // Clearing these flags, together with the visible soft-input mode, lets the field take
        // focus and bring up the keyboard.
        window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        setContentView(R.layout.dialog_user_name_update)

        editText = findViewById<AppCompatEditText>(R.id.userNameCommunity)!!
        errorText = findViewById<TextView>(R.id.errorHint)!!
        statusIcon = findViewById<AppCompatImageView>(R.id.statusIcon)!!
        setUserNameView = findViewById<TextView>(R.id.setMyUserName)!!
        userNameButtonFrame = findViewById<FrameLayout>(R.id.userNameButtonFrame)!!
        // The button starts disabled until a check succeeds.
        setButtonEnabled(false)
        setUserNameView.setOnClickListener { submitName() }
    }

    /**
     * A null errorMessage gives the valid icon, a hidden error and an enabled button. Any message
     * gives the invalid icon, a visible error and a disabled button.
     */
    private fun updateStatus() {
        viewModel?.let {
            statusIcon.setImageResource(it.statusIconRes)
            statusIcon.visibility = View.VISIBLE
            errorText.visibility = it.errorVisibility
            errorText.text = it.errorMessage
            setButtonEnabled(it.isValid())
        }
    }

    private fun submitName() {
        // Disabled while the request runs and re-enabled only on failure.
        setButtonEnabled(false)
        CommunityApiManager.submitUserProfile(
            UserCommunityProfileResponse.UserCommunityProfile(
                null,
                userEnteredName,
                JobSeekerSingleton.getJobSeeker()?.profilePicUrl
            )
        )
            .observe(lifecycleOwner) { result ->
                when {
                    // Success alone is not enough: the body's data must be true. Any other result
                    // goes to the failure branch.
                    result is ResponseWrapper.Success && (result.data as UserCommunityProfileResponseModel?)?.data == true -> {
                        Utils.hideKeyboardForView(context, editText)
                        viewModel?.apply {
                            // Observers of nameResult get the name before the dialog is dismissed.
                            nameResult.postValue(userEnteredName)
                        }
                        dismiss()
                    }

                    else -> {
                        setButtonEnabled(true)
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.name_update_failed),
                            Toast.LENGTH_LONG
                        ).show()

                    }
                }


            }
    }

    private fun verifyName(userName: String) {
        CommunityApiManager.verifyUserName(userName)
            .observe(lifecycleOwner) { result ->
                if (userName != editText.text?.toString()) return@observe
                val errorMessage = when (result) {
                    is ResponseWrapper.Success -> {
                        val verifyName = result.data as VerifyNameResponseModel?
                        if (verifyName?.isAvailable != true) {
                            verifyName?.errorMessage
                        } else {

                            setButtonEnabled(true)
                            null
                        }
                    }

                    is ResponseWrapper.ServerError -> if (result.response.errorMessage != null)
                        result.response.errorMessage
                    else
                        HunterApplication.getAppContext().resources.getString(R.string.generic_error)

                    else -> null
                }

                // The outcome is stored first because updateStatus reads everything from the view
                // model.
                viewModel?.apply {
                    this.errorMessage = errorMessage
                }
                updateStatus()
            }
    }
}
