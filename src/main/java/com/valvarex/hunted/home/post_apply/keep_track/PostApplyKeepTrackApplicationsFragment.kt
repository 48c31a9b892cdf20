/*
 * Fragment for the keep-track screen shown after an application: it inflates its layout, then
 * wires the included keep-track card and the application-done section to send click events. Both
 * events carry the screen name application_done. The continue action finishes the whole host
 * activity rather than only removing this fragment.
 */
package com.valvarex.hunted.home.post_apply.keep_track

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.valvarex.hunted.databinding.PostApplyKeepTrackFragmentLayoutBinding
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.home.post_apply.PostApplyViewModel
import com.valvarex.hunted.home.post_apply.helpers.PostApplyMixpanelEventHelper

class PostApplyKeepTrackApplicationsFragment : BaseFragment() {

    companion object {
        fun newInstance(): PostApplyKeepTrackApplicationsFragment {
            return PostApplyKeepTrackApplicationsFragment()
        }
    }

    private lateinit var binding: PostApplyKeepTrackFragmentLayoutBinding

    /**
     * Scoped to the activity, so fragments in the same activity that use activityViewModels get
     * the same PostApplyViewModel instance.
     */
    private val viewModel: PostApplyViewModel by activityViewModels()

    override fun getScreenName(): String = "application_done"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's XML layout params are not applied at inflation
        // time.
        binding = PostApplyKeepTrackFragmentLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The analytics event is sent inside the card's callback, which runs before the card opens
        // the home screen.
        binding.keepTrack.root.setOnViewMyApplicationClick {
            PostApplyMixpanelEventHelper.trackViewApplications(getScreenName())
        }

        binding.applicationDone.root.setContinueSearchListener {
            PostApplyMixpanelEventHelper.trackContinue(getScreenName())
            // Called after the event is sent, closing the activity and every fragment in it.
            requireActivity().finish()
        }
    }

}
