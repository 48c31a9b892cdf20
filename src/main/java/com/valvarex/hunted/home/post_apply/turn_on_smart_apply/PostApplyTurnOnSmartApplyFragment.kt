/*
 * Fragment shown after an application that offers to turn on smart apply. Its view comes from
 * PostApplySmartApplyFragmentLayoutBinding, whose smartApplyOn and applicationDone roots expose
 * click hooks. Turning on smart apply asks UserApiManager to enable it and closes the host
 * activity in that request's callback. Continuing the search closes the activity at once. Both
 * actions send a tracking event with the name from getScreenName.
 */
package com.valvarex.hunted.home.post_apply.turn_on_smart_apply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.valvarex.hunted.databinding.PostApplySmartApplyFragmentLayoutBinding
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.home.post_apply.PostApplyViewModel
import com.valvarex.hunted.home.post_apply.helpers.PostApplyMixpanelEventHelper
import com.valvarex.hunted.networking.UserApiManager

class PostApplyTurnOnSmartApplyFragment : BaseFragment() {

    private lateinit var binding: PostApplySmartApplyFragmentLayoutBinding
    private val viewModel: PostApplyViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PostApplySmartApplyFragmentLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.smartApplyOn.root.setOnTurnOnSmartApplyClick {
            UserApiManager.updateSmartApply(true) {
                // The safe call skips finish if the fragment has no activity by the time the
                // callback runs, whereas requireActivity below would throw.
                activity?.finish()
            }
            PostApplyMixpanelEventHelper.trackSmartApply(getScreenName())
        }
        binding.applicationDone.root.setContinueSearchListener {
            PostApplyMixpanelEventHelper.trackContinue(getScreenName())
            requireActivity().finish()
        }
    }

    override fun getScreenName(): String {
        return "application_done"
    }

    companion object {
        fun newInstance(
        ): PostApplyTurnOnSmartApplyFragment {
            return PostApplyTurnOnSmartApplyFragment()
        }
    }
}
