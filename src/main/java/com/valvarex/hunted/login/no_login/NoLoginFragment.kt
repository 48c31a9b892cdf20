/*
 * Shows a choice between searching jobs as a guest and logging in. Search jobs shows a progress
 * dialog and authenticates a guest through the activity-scoped NoLoginModel. On success it runs
 * the basic login flow; otherwise it passes the response to the activity's error handling. Login
 * adds AllLoginOptionFragment on top with a named back stack entry, so back returns to this
 * screen.
 */
package com.valvarex.hunted.login.no_login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.LoginOrSearchJobsLayoutBinding
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.login.no_login.all_login_options.AllLoginOptionFragment
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.BasicFlowIntentHelper

class NoLoginFragment : BaseFragment() {
    private lateinit var binding: LoginOrSearchJobsLayoutBinding
    override fun getScreenName(): String {
        return "no_login"
    }

    companion object {
        fun newInstance(): NoLoginFragment {
            return NoLoginFragment()
        }
    }

    /**
     * activityViewModels shares one NoLoginModel instance with the host activity and its other
     * fragments.
     */
    private val viewModel: NoLoginModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginOrSearchJobsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached in onViewCreated because they are set on binding.root, which
        // exists only after onCreateView.
        addObservers()
    }

    fun addObservers() {
        val binding = binding
        binding.root.setSearchJobsClickListener {
            NoLoginEventHelper.trackSearchJobsClickedOnLoginScreen(getScreenName())
            (requireActivity() as BaseActivity).showProgressDialog(getString(R.string.f2), "")
            // The callback dismisses the dialog first on both outcomes; then a Success versus any
            // other ResponseWrapper chooses the branch.
            viewModel.authenticateGuestUser {
                (requireActivity() as BaseActivity).dismissProgressDialog()
                if (it is ResponseWrapper.Success) {
                    BasicFlowIntentHelper.handleBasicLoginFlow(
                        requireActivity(),
                        requireActivity().intent,
                        false
                    )

                } else {
                    (requireActivity() as BaseActivity).handleResponseError(it, true)
                }


            }


        }
        binding.root.setLoginClickListener {
            NoLoginEventHelper.trackLoginClicked(getScreenName())
            parentFragmentManager.beginTransaction().apply {
                // Reordering allowed lets the fragment manager optimise the operations within this
                // transaction.
                setReorderingAllowed(true)
                // Uses add rather than replace, so this fragment stays underneath the options
                // fragment.
                add(
                    R.id.D1,
                    AllLoginOptionFragment.newInstance(),
                    "all_login_option"
                )
                // The entry is named after this screen; popping it removes the options fragment
                // and shows this one again.
                addToBackStack(getScreenName())
                commit()
            }
        }

    }

}
