/*
 * Hosts the profile-editing screen: a header, a submit button and an alternate button group, all
 * bound from the inflated layout once inflation finishes. The title text comes from the app
 * configuration. The action-bar button starts an activity built by ProfileEditIntentHelper and is
 * hidden while the current job seeker's profile is in preview. Callers register apply, replace and
 * share-CV callbacks, each run when its button is clicked. They also push section lists through
 * updateSections, which decides whether the submit button or the alternate group shows and whether
 * the submit button is enabled. Binding happens in onFinishInflate, so every public method depends
 * on inflation having finished.
 */
package com.valvarex.hunted.profileEdit

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.button.MaterialButton
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.databinding.EditprofileFragmentBinding
import com.valvarex.hunted.domain.enums.ProfileState
import com.valvarex.hunted.home.HomeActivity
import com.valvarex.hunted.profileEdit.helpers.EditProfileItemType
import com.valvarex.hunted.profileEdit.helpers.ProfileEditIntentHelper
import com.valvarex.hunted.profileEdit.model.ContentModel
import com.valvarex.hunted.profileEdit.model.SubSectionModel
import com.valvarex.hunted.util.JobSeekerSingleton

class ProfileEditLayout
@JvmOverloads
constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(
    context,
    attrs,
    defStyleAttr,
) {
    // Set in onFinishInflate; any access before that throws UninitializedPropertyAccessException.
    private lateinit var binding: EditprofileFragmentBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = EditprofileFragmentBinding.bind(this)
        setupViews()
    }

    private fun setupViews() {
        binding.textView.text = ConfigurationManager.configuration.editProfileTitle()
        binding.actionbar.button.let { button ->
            button.setOnClickListener {
                openProfilePreview(button, it)
            }
            // A missing job seeker counts as not in preview, so the button stays visible.
            button.visibility =
                if (JobSeekerSingleton.getJobSeeker()?.profileState ==
                    ProfileState.PREVIEW
                ) {
                    INVISIBLE
                } else {
                    VISIBLE
                }
        }
    }

    private fun openProfilePreview(
        button: MaterialButton,
        view: View,
    ) {
        val intent = ProfileEditIntentHelper.createAccountSettingIntent()
        button.context.startActivity(intent)
    }

    // The submit button and the constraint layout are shown one at a time, so exactly one of them
    // is visible after each call.
    private fun setButtonsVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.button.visibility = VISIBLE
            binding.constraintLayout.visibility = GONE
        } else {
            binding.button.visibility = GONE
            binding.constraintLayout.visibility = VISIBLE
        }
    }

    fun setOnApplyButtonClickListener(onApplyButtonClick: () -> Unit) {
        binding.button.setOnClickListener { view ->
            handleApplyClick(onApplyButtonClick, view)
        }
    }

    private fun handleApplyClick(
        onApplyButtonClick: () -> Unit,
        view: View,
    ) {
        onApplyButtonClick.invoke()
    }

    fun updateSections(item: List<*>, activity: FragmentActivity?) {
        // The submit button stays disabled while a required experience or qualification section is empty
        var isDisabledFlag: Boolean = false
        // Order matters: the enabled state is set when the submit item is reached, so a required
        // empty section only disables the button if it comes earlier in the list than that item.
        for (i in item.indices) {
            // Every element must be a ContentModel, or the cast throws ClassCastException.
            val model: ContentModel = item[i] as ContentModel
            if ((EditProfileItemType.EDIT_EXPERIENCE == model.type || EditProfileItemType.EDIT_QUALIFICATION == model.type) &&
                model.isRequired && model.content.isEmpty()
            ) {
                isDisabledFlag = true
            }

            if (EditProfileItemType.SUBMIT_BUTTON == model.type) {
                // The submit item must carry at least one SubSectionModel in content. Its data
                // becomes the button label, and a null or empty label hides the button and shows
                // the alternate group instead.
                if (!TextUtils.isEmpty((model.content[0] as SubSectionModel).data)) {
                    setButtonsVisible(isVisible = true)
                    // Bottom navigation is disabled while the submit button shows and re-enabled
                    // when it hides; a null activity or one of another type skips this step.
                    if (activity is HomeActivity) {
                        activity.disableBottomNavigationLater()
                    }
                    binding.button.apply {
                        text = (model.content[0] as SubSectionModel).data
                        isEnabled = !isDisabledFlag
                    }
                } else {
                    setButtonsVisible(isVisible = false)
                    if (activity is HomeActivity) {
                        activity.enableBottomNavigationLater()
                    }
                }
            }
        }
    }

    fun setOnReplaceClickListener(onReplaceClick: () -> Unit) {
        binding.buttonOne.setOnClickListener { view ->
            handleReplaceClick(onReplaceClick, view)
        }
    }

    private fun handleReplaceClick(
        onReplaceClick: () -> Unit,
        view: View,
    ) {
        onReplaceClick.invoke()
    }

    fun setOnShareCvClickListener(onShareCvClick: () -> Unit) {
        binding.buttonTwo.setOnClickListener { view ->
            handleShareCvClick(onShareCvClick, view)
        }
    }

    private fun handleShareCvClick(
        onShareCvClick: () -> Unit,
        view: View,
    ) {
        onShareCvClick.invoke()
    }

    fun hideHeader() {
        binding.actionbar.root.visibility = GONE
    }

    fun setProgressVisibility(visibility: Int) {
        binding.progressBar.visibility = visibility
    }
}
