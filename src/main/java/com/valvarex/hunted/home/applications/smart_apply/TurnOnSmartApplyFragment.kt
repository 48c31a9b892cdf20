/*
 * Presents the smart-apply introduction screen. The subheading is filled from configuration and
 * given a read-more link, the caption's "T&Cs and Privacy Policy" phrase becomes a tappable span
 * that opens the terms dialog, and the enable button posts true into the activity-scoped
 * SmartApplyViewModel. The button and the caption appear only once the job seeker's profile is
 * submitted. onCreateView inflates the binding, and setupViews runs afterwards in onViewCreated.
 */
package com.valvarex.hunted.home.applications.smart_apply

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.valvarex.hunted.R
import com.valvarex.hunted.app_configuration.ConfigurationManager
import com.valvarex.hunted.databinding.SmartApplicationIntroductionScreenBinding
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.home.applications.application_tab.main.ApplicationManager
import com.valvarex.hunted.home.applications.smart_apply.view_model.SmartApplyViewModel
import com.valvarex.hunted.tnc.alert.TncAlertDialogHelper
import com.valvarex.hunted.util.JobSeekerSingleton

class TurnOnSmartApplyFragment : BaseFragment() {
    private lateinit var binding: SmartApplicationIntroductionScreenBinding
    /**
     * activityViewModels shares one instance with the host activity and its other fragments, so an
     * observer of responseLiveData there receives the enable signal.
     */
    val viewModel: SmartApplyViewModel by activityViewModels()

    private fun setupViews() {
        binding.actionButton.visibility =
            if (JobSeekerSingleton.isProfileSubmitted()) View.VISIBLE else View.GONE

        binding.captionText.visibility = if (JobSeekerSingleton.isProfileSubmitted()) View.VISIBLE else View.GONE

        binding.subheadingText.setText(context?.getString(R.string.e1, ConfigurationManager.configuration.smartApplyIntroArgument))

        ApplicationManager.setSmartApplyLink(requireContext(), binding.subheadingText, "Read more >")

        binding.actionButton.setOnClickListener { onEnableClicked(it) }
        // The caption must contain the exact phrase, and the span runs from its first occurrence
        // to its end; for example, a phrase starting at index 20 gives the range 20 to 43, since
        // the phrase is 23 characters long.
        val wordtoSpan: Spannable = SpannableString(binding.captionText.text)

        val tncTextView = object : ClickableSpan() {
            override fun onClick(textView: View) {
                TncAlertDialogHelper.showAlertDialog(this@TurnOnSmartApplyFragment.context!!, "smart_application")
            }
        }
        wordtoSpan.setSpan(
            tncTextView,
            wordtoSpan.toString().indexOf("T&Cs and Privacy Policy"),
            wordtoSpan.toString()
                .indexOf("T&Cs and Privacy Policy") + "T&Cs and Privacy Policy".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod routes taps to the ClickableSpan, and without it the span would
        // display but not respond.
        binding.captionText.apply {
            setText(wordtoSpan, TextView.BufferType.SPANNABLE)
            movementMethod = LinkMovementMethod.getInstance()
            isClickable = true

        }
    }

    override fun getScreenName(): String {
        return "applications"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SmartApplicationIntroductionScreenBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun onEnableClicked(view: View) {
        // postValue can be called from any thread, and it hands the value to observers on the main
        // thread later rather than before returning.
        viewModel.responseLiveData.postValue(true)
    }

    companion object
}
