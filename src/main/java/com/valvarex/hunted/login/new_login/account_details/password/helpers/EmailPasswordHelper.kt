/*
 * Runs the email/password account calls through AccountApiManager and builds the coloured password
 * checklist shown under a password field. A reset sends a Success result to LoginHelper, using the
 * given activity and intent, and sends any other result to the caller's callback. Setting a
 * password passes the callback straight through, so the caller sees every result. The checklist
 * formatter reads its labels from string resources and the result for each rule from
 * ValidationUtils.getPasswordStrength.
 */
package com.valvarex.hunted.login.new_login.account_details.password.helpers

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.login.LoginResponse
import com.valvarex.hunted.login.new_login.account_details.AccountApiManager
import com.valvarex.hunted.login.new_login.account_details.UserPasswordModel
import com.valvarex.hunted.login.new_login.signin.LoginHelper
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.ValidationUtils

object EmailPasswordHelper {

    @JvmStatic
    fun resetAccountPassword(
        activity: BaseActivity,
        intent: Intent,
        userPasswordModel: UserPasswordModel,
        onResponse: (response: ResponseWrapper<LoginResponse>) -> Unit
    ) {
         // A Success never reaches onResponse, so callers of this method only hear about
         // non-success results.
         AccountApiManager.resetPassword(userPasswordModel) {
             if (it is ResponseWrapper.Success) {
                 LoginHelper.handleBackendResponse(activity, intent, it)
             } else {
                 onResponse(it)
             }
        }
    }

    @JvmStatic
    fun resetPasswordFromIntent(
        activity: BaseActivity,
        intent: Intent,
        password: String,
        onResponse: (response: ResponseWrapper<LoginResponse>) -> Unit
    ) {
        // This builds a fresh model from the intent's "email" extra, which may be null. It goes
        // through the set-password call, not the reset call, so every result comes back to
        // onResponse.
        val emailPasswordModel = UserPasswordModel()
        emailPasswordModel.userEmail = intent.getStringExtra("email")
        emailPasswordModel.userPassword = password

        setAccountPassword(emailPasswordModel, onResponse)
    }

    @JvmStatic
    fun setAccountPassword(
        userPasswordModel: UserPasswordModel,
        onResponse: (response: ResponseWrapper<LoginResponse>) -> Unit
    ) {
        AccountApiManager.setPassword(userPasswordModel, onResponse)
    }

    @JvmStatic
    fun formatPasswordInstructions(text: String): CharSequence {
        val builder = SpannableStringBuilder()
        // Label 0 is a heading and is appended as it is. Each later label i is paired with entry i
        // of the strength array, so that array must be at least as long as the label list.
        val instructionLabels =
            AndroidHelper.appContext.resources.getStringArray(R.array.password_instructions)
        val requirementCheckArray = ValidationUtils.getPasswordStrength(text)
        instructionLabels.forEachIndexed { index, label ->
            if (index == 0) {
                builder.append(instructionLabels[index])
            } else {
                // A value of 1 marks the rule as met, and any other value shows it as unmet, in
                // both colour and icon.
                val colorSpan = if (requirementCheckArray[index] == 1) ForegroundColorSpan(
                    ContextCompat.getColor(
                        AndroidHelper.appContext,
                        R.color.password_requirement_met
                    )
                ) else ForegroundColorSpan(
                    ContextCompat.getColor(
                        AndroidHelper.appContext,
                        R.color.password_requirement_unmet
                    )
                )
                val iconLabel =
                    if (requirementCheckArray[index] == 1) "\u2713" else "\u25cf"
                // Each rule starts on a new line. For example, with labels [heading, A, B] and
                // checks [x, 1, 0], the result is the heading, then a met-coloured line for A and
                // an unmet-coloured line for B.
                val spanText = SpannableString("\n $iconLabel $label")
                builder.append(spanText)
                // The span start is counted back from the builder's end, so it covers only the
                // segment just appended and earlier lines keep their own colour.
                builder.setSpan(
                    colorSpan,
                    builder.length - spanText.length,
                    builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        }
        // The builder itself is returned, so the spans stay on the text.
        return builder
    }
}
