/*
 * Shows a password prompt card. bindItem fills the username, hint and an optional logo from the
 * model, and tags the submit button and the forgot-password link with that model. Submitting logs
 * an analytics event, copies the typed password into the component answer and hands the model to
 * onComponentDismissed. The forgot link logs its own event, then opens firstValue in a web view
 * activity, or shows a toast when there is no link. Both handlers read the model from the clicked
 * view's tag, so they depend on bindItem having run.
 */
package com.valvarex.hunted.chatbot.viewholders

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import com.base.components.interfaces.AdapterItemInterface
import com.base.components.ui.BaseEditText
import com.base.components.ui.BaseTextView
import com.google.android.material.button.MaterialButton
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.ActivityForWebviewOnly
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.models.ResetPasswordComponentModel
import com.valvarex.hunted.databinding.JuliePasswordComponentBinding
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.ui.ImageRequestBuilder
import com.valvarex.hunted.util.CustomTextWatcher

class ResetPasswordViewHolder(
    binding: JuliePasswordComponentBinding,
    context: Context,
    listener: ProfileAssessmentListener
) : BaseProfileAccessViewHolder(
    context,
    binding.root,
    listener
) {
    private val binding: JuliePasswordComponentBinding
    private val assessmentListener: ProfileAssessmentListener
    /**
     * Child views are cached once in init so that bindItem and the handlers reuse them.
     */
    private val logoView: AppCompatImageView
    private val resetButton: MaterialButton
    private val passwordEdit: BaseEditText
    private val usernameView: BaseTextView
    private val forgotPasswordView: BaseTextView

    init {
        this.binding = binding
        this.assessmentListener = listener
        this.logoView = binding.hasQuestionIcon
        this.resetButton = binding.submitButton
        this.passwordEdit = binding.passwordInput
        this.usernameView = binding.titleText
        this.forgotPasswordView = binding.bottomText
        resetButton.setOnClickListener { view: View -> submitPassword(view) }
    }

    private fun submitPassword(view: View) {
        MixPanelEventManager.sendEvents(
            MixPanelEventManager.createAnalyticsBuilder(
                "job_specific_question",
                "Reset_Board_Password",
                "button_clicked"
            )
        )
        // The tag was set to the bound model in bindItem; the cast fails if the button is clicked
        // before binding.
        val resetPasswordComponentModel =
            view.tag as ResetPasswordComponentModel
        // If the model has no component the answer is dropped, but the model is still dismissed.
        resetPasswordComponentModel.component?.answer = passwordEdit.text.toString()
        assessmentListener.onComponentDismissed(resetPasswordComponentModel)
    }


    override fun bindItem(item: AdapterItemInterface<*>?, position: Int) {
        val item = item as ResetPasswordComponentModel
        item.position = position
        // The password field's enabled state comes from isVisible, while the button's visibility
        // comes from hiddenVisibility.
        resetButton.visibility = item.hiddenVisibility
        passwordEdit.isEnabled = item.isVisible
        usernameView.text = item.firstPlaceholder
        passwordEdit.hint = item.firstHint
        resetButton.tag = item
        forgotPasswordView.tag = item
        // firstLabel is used as the logo image URL. Without one the logo turns INVISIBLE rather
        // than GONE, so it keeps its space in the layout.
        if (item.firstLabel != null) {
            logoView.visibility = View.VISIBLE
            ImageRequestBuilder()
                .setUrl(item.firstLabel.toString())
                .setPlaceholderResId(R.drawable.profile_photo_placeholder)
                .setContext(context)
                .into(logoView)
        } else {
            logoView.visibility = View.INVISIBLE
        }
        passwordEdit.addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                // The submit button is enabled only while the field holds at least one character;
                // for example, clearing the last character disables it.
                resetButton.isEnabled = charSequence != null && charSequence.length > 0
            }
        })
        forgotPasswordView.setOnClickListener { view ->
            val model = view.tag as ResetPasswordComponentModel
            MixPanelEventManager.sendEvents(
                MixPanelEventManager.createAnalyticsBuilder(
                    "job_specific_question",
                    "Board_Forgot_Your_Password",
                    "link_clicked"
                )
            )
            // A null or empty link shows the toast. Only a non-empty firstValue is passed to the
            // web view under the urlToOpen extra.
            if (model.firstValue == null || model.firstValue!!.isEmpty()) {
                Toast.makeText(
                    context,
                    context.resources.getText(R.string.Y0),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val intent = Intent(context, ActivityForWebviewOnly::class.java)
                intent.putExtra("urlToOpen", model.firstValue)
                context.startActivity(intent)
            }
        }
    }
}
