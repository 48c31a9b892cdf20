/*
 * Shows a dialog for editing the name and description of a ResponsibilityAnswer and hands the edit
 * back through the fragment result API. newInstance stores the answer under "skill" in the
 * arguments, onViewCreated copies it into the two fields, and saving publishes a new answer under
 * the request key "skill" before dismissing. A caller needs a fragment result listener on "skill"
 * to receive it. The binding is created in onCreateView, which runs before the fonts and field
 * setup use it.
 */
package com.valvarex.hunted.chatbot.models.profile.ai

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.setFragmentResult
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.wok_experience.ResponsibilityAnswer
import com.valvarex.hunted.databinding.JulieAiEditLayoutBinding
import com.valvarex.hunted.util.AppFontHelper
import com.valvarex.hunted.util.FontType
import com.valvarex.hunted.util.Utils

class JulieAiEditDialogFragment : AppCompatDialogFragment() {
    lateinit var binding: JulieAiEditLayoutBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = JulieAiEditLayoutBinding.inflate(layoutInflater, container, false)
        bindFonts()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val applicationWindow = dialog?.window
        // Styled in onStart because the dialog's window exists by then.
        applicationWindow?.setBackgroundDrawableResource(R.drawable.dialog_background)
        // Multiplying before dividing keeps integer precision: a 2400 px tall screen gives 4800 /
        // 3 = 1600 px.
        val height = Utils.getDisplayMetrics().heightPixels  * 2 / 3
        val width =
            Utils.getDisplayMetrics().widthPixels - Utils.dpToPxInt(12)
        applicationWindow?.setLayout(
            width, height
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        arguments?.let {
            // Without arguments or this key the fields stay empty; a value of another type makes
            // the cast throw.
            it.get("skill")?.let { ans ->
                val aboutAns = ans as ResponsibilityAnswer
                binding.secondName.setText(aboutAns.name)
                binding.contactNumberInputField.setText(aboutAns.description)
            }
        }
        binding.saveButton.setOnClickListener { saveAnswer() }
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    private fun bindFonts() {
        binding.contactNumberLabel.typeface = AppFontHelper.getTypeface(FontType.bold)
        binding.titleText.typeface = AppFontHelper.getTypeface(FontType.bold)
        binding.secondName.typeface = AppFontHelper.getTypeface(FontType.regular)
        binding.contactNumberInputField.typeface = AppFontHelper.getTypeface(FontType.regular)
    }

    private fun saveAnswer() {
        // A fresh object is sent back, so the answer held in the arguments is left unchanged.
        val answer = ResponsibilityAnswer()
        answer.name = binding.secondName.text.toString()
        // Only trailing newlines are stripped, so "Led team\n\n" becomes "Led team" while spaces
        // and leading newlines stay.
        answer.description = binding.contactNumberInputField.text.toString().trimEnd { it == '\n' }
        val bundle = Bundle()
        bundle.putParcelable("skill", answer)
        setFragmentResult("skill", bundle)
        dismiss()
    }

    companion object {
        fun newInstance(skill: ResponsibilityAnswer): JulieAiEditDialogFragment {
            val args = Bundle()
            args.putParcelable("skill", skill)
            val fragment = JulieAiEditDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
