/*
 * Renders one chat item that asks for a skill, sends the typed skill to
 * WorkExperienceApiManager.loadSkills, and shows the returned text as an answer the user can edit
 * before skipping or continuing. bindItem stores the bound JulieAiSkillViewModel in view tags.
 * Every click handler and state helper reads the model back from those tags, so bindItem must run
 * before any of them. The answer lives in the component as a JSON ResponsibilityAnswer:
 * generateSkills and the edit dialog write it, and showSavedAnswer reads it back into the fields.
 * Each final choice ends in submitSkill, which records the option text and tells the listener.
 */
package com.valvarex.hunted.chatbot.models.profile.ai

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener
import com.valvarex.hunted.chatbot.viewholders.BaseProfileAccessViewHolder
import com.valvarex.hunted.chatbot.wok_experience.ResponsibilityAnswer
import com.valvarex.hunted.chatbot.wok_experience.SkillResponse
import com.valvarex.hunted.chatbot.wok_experience.WorkExperienceApiManager
import com.valvarex.hunted.databinding.JulieAiComponentBinding
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.util.ViewUtils

class JulieAiSkillViewHolder(
    val binding: JulieAiComponentBinding,
    context: Context,
    listener: ProfileAssessmentListener
) : BaseProfileAccessViewHolder(context, binding.root,listener) {

    /**
     * Handlers are attached once per holder and take the model from the clicked view's tag, so
     * they always act on the item bound last.
     */
    init {

        binding.apply {
            cancelButton.setOnClickListener { onSkipClick(it) }
            primaryButton.setOnClickListener { onSubmitClick(it) }
            secondaryButton.setOnClickListener { onContinueClick(it) }
            sendButton.setOnClickListener { onPrimaryClick(it) }
            // Tapping the footer asks the listener to edit this component; the footer's tag is set
            // only in showAddState.
            footerLayout.setOnClickListener { onRemoveClick(it) }
            rightIcon.setOnClickListener { onEditIconClick(it) }
        }

    }


    /**
     * Disables the controls while the request runs so the input cannot change under it. The
     * callback re-enables them, but showSavedAnswer then calls updateButtonStates, which disables
     * them again once a description fills the second field.
     */
    private fun generateSkills() {
        val viewModel = (binding.inputField.tag) as JulieAiSkillViewModel
        val skillValue = binding.inputField.text.toString()
        listener.onLoadingChanged(true)
        binding.primaryButton.isEnabled = false
        binding.cancelButton.isEnabled = false
        binding.inputField.isEnabled = false
        WorkExperienceApiManager.loadSkills(skillValue) {
            binding.apply {
                primaryButton.isEnabled = true
                cancelButton.isEnabled = true
                inputField.isEnabled = true
                listener.onLoadingChanged(false)
                when (it) {
                    is ResponseWrapper.Success -> {

                        val data = it.data as SkillResponse?
                        rightContainer.visibility = View.VISIBLE
                        // The typed text becomes the answer's name and the returned skill text
                        // becomes its description. For example, typing Kotlin stores name Kotlin
                        // with the server's text as description, and the pair is saved as JSON in
                        // the component's answer.
                        val microRoleValue =
                            data!!.skillModel.skill
                        val microRolesModel = ResponsibilityAnswer()
                        microRolesModel.name = skillValue
                        microRolesModel.description = microRoleValue
                        viewModel.component?.answer = AndroidHelper.getAppGson().toJson(
                            microRolesModel)
                        showSavedAnswer(viewModel)
                    }

                    else -> {
                        // Error handling
                        (myContext as BaseActivity).handleResponseError(it, true)
                    }
                }
            }
        }
    }

    /**
     * Opens the edit dialog on the current answer parsed from JSON. When the dialog posts a
     * "skill" result, the returned object is serialized back into the answer and redisplayed.
     */
    private fun showEditDialog() {
        val viewModel = (binding.rightIcon.tag) as JulieAiSkillViewModel
        val answer = viewModel.component!!.answer

        val dialog = JulieAiEditDialogFragment.newInstance(
            Utils.fromJson(answer, ResponsibilityAnswer::class.java) as ResponsibilityAnswer)
        dialog.show((myContext as FragmentActivity).supportFragmentManager, "aiEditDialog")

        dialog.setFragmentResultListener("skill") { _, bundle ->
            bundle.get("skill")?.let { data ->
                viewModel.component!!.answer = Utils.toJson(data, ResponsibilityAnswer::class.java)
                showSavedAnswer(viewModel)
            }
        }
    }

    override fun bindItem(viewModel: AdapterItemInterface<*>?, position: Int) {
        val model = viewModel as JulieAiSkillViewModel
        model.position = position

        // Turns an HTML list in the hint into bulleted lines: ul tags and closing li tags are
        // removed, and the rest is split on the opening li tag. For
        // Intro<ul><li>A</li><li>B</li></ul> the pieces are Intro, A and B. The first piece gets
        // no bullet; each later piece goes on a new line with a BulletSpan on its first character.
        binding.hintText.also {
            val text = model.component!!.text
            try {
                val spannableStringBuilder = SpannableStringBuilder()

                text?.replace("<ul>", "")?.run {
                    replace("</ul>", "")
                }?.run {
                    replace("</li>", "")
                }?.run {
                    val data = split("<li>")

                    data.forEach {
                        if (spannableStringBuilder.isEmpty()) {
                            spannableStringBuilder.append(it.trim())
                        } else {
                            spannableStringBuilder.append("\n")
                            val start = spannableStringBuilder.length
                            spannableStringBuilder.append(it.trim())
                            spannableStringBuilder.setSpan(
                                BulletSpan(20, Color.BLACK),
                                start,
                                start + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }


                }
                // A trailing newline is always added. A null text leaves the builder empty, so the
                // result is only a newline, which the blank check below hides.
                it.text = spannableStringBuilder.append("\n")

            } catch (e: Exception) {
                // Any failure while building the list falls back to plain HTML rendering of the
                // raw text.
                it.text = ViewUtils.parseHtml(text)
            }

            it.visibility = if (it.text.toString().isBlank()) View.GONE else View.VISIBLE
        }

        // Tags must be set before bindState, because updateButtonStates and the click handlers
        // read the model from these views.
        binding.cancelButton.tag = model
        binding.primaryButton.tag = model
        binding.inputField.tag = model
        binding.rightIcon.tag = model
        binding.secondaryButton.tag = model

        binding.messageText.also {
            it.text = model.component!!.header
            it.visibility = if (it.text.toString().isEmpty()) View.GONE else View.VISIBLE
        }

        bindState(model)


        // Only a selected item gets the send button and footer set up, including their tags.
        if (model.isSelected) {
            showAddState(model)
        }


    }

    /**
     * Input and the generate and skip buttons stay enabled only while the answer is not complete
     * and the second field shows no description. The edit icon also needs the result panel
     * visible. The secondary button additionally needs a label without UPDATE.
     */
    private fun updateButtonStates() {
        val viewModel = (binding.rightIcon.tag) as JulieAiSkillViewModel
        val enable = !viewModel.component!!.isAnswerComplete &&
                binding.secondInputField.text.toString().isBlank()

        binding.apply {
            primaryButton.isEnabled = enable
            cancelButton.isEnabled = enable
            inputField.isEnabled = enable
            rightIcon.visibility =
                if (!viewModel.component!!.isAnswerComplete && rightContainer.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            secondaryButton.visibility =
                if (!viewModel.component!!.isAnswerComplete && rightContainer.visibility == View.VISIBLE && !viewModel.buttonLabel.contains(
                        "UPDATE")) View.VISIBLE else View.GONE
        }
    }

    /**
     * Called only when the item is selected, so buttonLabel here is ADD or UPDATE. For UPDATE the
     * input side is hidden, the header is shown, and the footer follows buttonVisibility, which is
     * VISIBLE for a selected answered item.
     */
    private fun showAddState(viewModel: JulieAiSkillViewModel) {
        binding.sendButton.text = viewModel.buttonLabel
        binding.cancelButton.visibility = View.GONE
        if (binding.sendButton.text != "ADD"){
            binding.leftContainer.visibility = View.GONE
            binding.headerLayout.visibility = View.VISIBLE
            binding.secondaryButton.visibility = View.GONE
            binding.footerLayout.visibility = viewModel.buttonVisibility
        }
        binding.sendButton.tag = viewModel
        binding.footerLayout.tag = viewModel

    }






    /**
     * Resets both buttons to the outlined style and labels them from the skip and continue
     * options. It then picks one of three states: a stored answer is shown, a completed item
     * without an answer shows the empty state, and otherwise all fields are cleared.
     */
    private fun bindState(viewModel: JulieAiSkillViewModel) {
        binding.primaryButton.also {
            updateButtonStates()
            it.visibility = View.VISIBLE
        }
        binding.inputField.isEnabled = !viewModel.component!!.isAnswered
        styleSkipButton(false)
        styleNextButton(false)

        binding.cancelButton.text = viewModel.skipOption.textValue

        binding.primaryButton.text = viewModel.continueOption.textValue
        updateButtonStates()

        if (viewModel.component!!.answer.isNullOrEmpty().not()) {
            showSavedAnswer(viewModel)
        } else if (viewModel.component!!.isAnswerComplete) {
            showEmptyState()
        } else {
            binding.inputField.setText("")
            binding.rightContainer.visibility = View.GONE
            binding.titleText.setText("")
            binding.secondInputField.setText("")
            updateButtonStates()
        }


    }

    /**
     * Fills the fields from the stored JSON answer. The name goes to the input and the title, and
     * the description, with trailing newlines removed, goes to the second field. A non-empty
     * description makes that field non-blank, so updateButtonStates then disables the input and
     * the generate and skip buttons. The skip button is hidden for selected items.
     */
    private fun showSavedAnswer(viewModel: JulieAiSkillViewModel) {
        binding.cancelButton.visibility =
            if (viewModel.isSelected) View.GONE else View.VISIBLE
        binding.rightContainer.visibility = View.VISIBLE
        binding.secondaryButton.visibility =
            if (!viewModel.buttonLabel.contains("UPDATE")) View.VISIBLE else View.GONE

        viewModel.component!!.answer?.takeIf { it.isNotEmpty() }?.let { answerString ->
            val answerObj = (Utils.fromJson(answerString, ResponsibilityAnswer::class.java) as ResponsibilityAnswer)

            // Update input field only if it's different
            if (binding.inputField.text.toString() != answerObj.name) {
                binding.inputField.setText(answerObj.name)
            }

            binding.secondInputField.setText("")

            binding.titleText.setText(answerObj.name)

            answerObj.description = answerObj.description?.trimEnd('\n')
            binding.secondInputField.setText(answerObj.description)
        }

        styleNextButton(true)
        updateButtonStates()
    }

    /**
     * Used for a completed item with no stored answer: the result panel and secondary button are
     * hidden, the fields are cleared and the skip button gets the selected style.
     */
    private fun showEmptyState() {
        binding.primaryButton.visibility = View.VISIBLE
        binding.rightContainer.visibility = View.GONE
        binding.secondaryButton.visibility = View.GONE

        binding.titleText.setText("")
        binding.secondInputField.setText("")


        styleSkipButton(true)

    }

    /**
     * true gives the filled style with no stroke; false gives the outlined style with a 1dp stroke
     * and also makes the button visible.
     */
    private fun styleNextButton(isSelected: Boolean) {
        if (isSelected) {
            binding.primaryButton.apply {
                setTextColor(ContextCompat.getColor(context, R.color.r))
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.a)
                strokeWidth = Utils.dpToPxInt(0)
            }
        } else {
            binding.primaryButton.apply {
                visibility = View.VISIBLE
                setTextColor(ContextCompat.getColor(context, R.color.o))
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.r)
                strokeWidth = Utils.dpToPxInt(1)
            }
        }
    }

    /**
     * Applies the same two styles as styleNextButton to the skip button.
     */
    private fun styleSkipButton(isSelected: Boolean) {
        if (isSelected) {
            binding.cancelButton.apply {
                setTextColor(ContextCompat.getColor(context, R.color.r))
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.a)
                strokeWidth = Utils.dpToPxInt(0)
            }
        } else {
            binding.cancelButton.apply {
                visibility = View.VISIBLE
                setTextColor(ContextCompat.getColor(context, R.color.o))
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.r)
                strokeWidth = Utils.dpToPxInt(1)

            }
        }
    }


    /**
     * Records the chosen option's text as the choice sub-component's answer and marks it answered.
     * If there is no choice sub-component, nothing is recorded, but the listener is still told the
     * component was dismissed.
     */
    private fun submitSkill(chatComponent: JulieAiSkillViewModel, skill: String?) {
        chatComponent.choiceComponent?.apply {
            this.answer = skill
            answered = true
        }
        listener.onComponentDismissed(chatComponent)
    }


    private fun onRemoveClick(view: View) {
        val model = (view.tag) as JulieAiSkillViewModel
        this.listener.onComponentEdited(model)
    }

    private fun onEditIconClick(view: View) = this.showEditDialog()

    private fun onSkipClick(view: View) = submitSkill(
        view.tag as JulieAiSkillViewModel,
        ((view.tag) as JulieAiSkillViewModel).skipOption.textValue)

    private fun onSubmitClick(view: View) {
        // An empty input only shows a toast. Otherwise the cursor moves to the end of the text
        // before the request starts.
        if (binding.inputField.text.toString().isEmpty()) {
            AndroidHelper.showToast("Please enter your skill")
        } else {
            binding.inputField.setSelection(binding.inputField.text.toString().length)
            generateSkills()
        }

    }

    private fun onContinueClick(view: View) = submitSkill(
        view.tag as JulieAiSkillViewModel,
        (view.tag as JulieAiSkillViewModel).continueOption.textValue
    )


    /**
     * The send button submits the same continue option as the secondary button; its tag is set
     * only in showAddState.
     */
    private fun onPrimaryClick(view: View) = submitSkill(
        view.tag as JulieAiSkillViewModel,
        (view.tag as JulieAiSkillViewModel).continueOption.textValue
    )

}
