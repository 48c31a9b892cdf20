/*
 * Shows an empty-result screen built from a NoResultModel passed in the arguments under
 * "no_result". onCreateView inflates the layout and looks up the title, icon, heading and message
 * views. It then binds the model through a NoResultViewModel. bindViewModel writes to those
 * lateinit views, so it can only run after onCreateView has assigned them.
 */
package com.valvarex.hunted.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.valvarex.hunted.R

class NoResultFragment : BaseFragment() {

    private lateinit var viewModel: NoResultViewModel
    private lateinit var noResultMessage: AppCompatTextView
    private lateinit var noResultMessageHeading: AppCompatTextView
    private lateinit var noResultIcon: AppCompatImageView
    private lateinit var noResultTitle: AppCompatTextView

    /**
     * Hides the title when it is null or blank. Hides the icon when the id is -1; a value other
     * than -1 is set as the drawable resource and the icon is shown.
     */
    fun bindViewModel(viewModel: NoResultViewModel) {
        this.setViewModel(viewModel)
        noResultTitle.setText(viewModel.getTitle())
        noResultTitle.visibility =
            if (viewModel.getTitle().isNullOrBlank()) View.GONE else View.VISIBLE

        val iconUrl = viewModel.getIconUrl()
        if (iconUrl != -1) {
            getNoResultIcon().setImageResource(iconUrl!!)
            getNoResultIcon().visibility = View.VISIBLE
        } else {
            getNoResultIcon().visibility = View.GONE
        }
        noResultMessageHeading.setText(viewModel.getErrorMessageHeader())
        noResultMessage.setText(viewModel.getErrorMessage())
    }

    fun setNoResultIcon(noResultIcon: AppCompatImageView) {
        this.noResultIcon = noResultIcon;
    }

    fun getNoResultIcon(): AppCompatImageView {
        return noResultIcon
    }

    override fun getScreenName(): String = "no_result"

    fun setViewModel(viewModel: NoResultViewModel) {
        this.viewModel = viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each lookup is asserted non-null, so the layout must contain all four ids.
        val view = inflater.inflate(R.layout.fragment_no_result, null);
        noResultMessageHeading = view.findViewById<AppCompatTextView>(R.id.noResultMessageHeading)!!;
        noResultMessage = view.findViewById<AppCompatTextView>(R.id.noResultMessage)!!;
        noResultTitle = view.findViewById<AppCompatTextView>(R.id.noResultTitle)!!;
        setNoResultIcon(view.findViewById<AppCompatImageView>(R.id.noResultIcon)!!);
        arguments?.let {
            // Without a "no_result" entry, the views keep the layout's own content.
            if (it.get("no_result") != null) {
                bindViewModel(NoResultViewModel(it.get("no_result") as NoResultModel));
            }
        }
        return view
    }

    companion object {

    }


}
