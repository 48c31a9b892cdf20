/*
 * Shows the applications tabs: onViewCreated starts a coroutine that initializes the root view
 * with this fragment and the tab titles from ApplicationViewPagerAdapter. An optional
 * "item_position" argument picks the tab to scroll to and is then reset to 0. Root view clicks
 * open the archived applications screen or the job alert list. onDestroyView releases the mediator
 * and the pager adapter.
 */
package com.valvarex.hunted.home.applications.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.valvarex.hunted.account.setting.AccountSettingAnalyticsHelper
import com.valvarex.hunted.databinding.ApplicationMainLayoutBinding
import com.valvarex.hunted.experiment.ExperimentUtils
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.home.applications.archive.ArchiveApplicationActivity
import com.valvarex.hunted.jobalert.alert_list.JobAlertListActivity
import com.valvarex.hunted.util.AndroidHelper
import kotlinx.coroutines.launch

class ApplicationMainFragment : BaseFragment() {

    private lateinit var binding: ApplicationMainLayoutBinding

    /**
     * Nullable copy of binding, set on inflate and cleared in onDestroyView.
     */
    private var cachedBinding: ApplicationMainLayoutBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ApplicationMainLayoutBinding.inflate(layoutInflater)
        cachedBinding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the mediator and the pager adapter so these links are not kept past the view.
        binding.root.mediator?.detach()
        binding.root.mediator = null
        binding.pager.adapter = null
        cachedBinding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            val tabList = ApplicationViewPagerAdapter.getTabTitles()
            binding.root.initialize(
                this@ApplicationMainFragment,
                tabList
            )
        }
        addObservers()
        arguments?.let { bundle ->
            if (bundle.containsKey("item_position")) {
                // The key is shared with ApplicationMainFragmentArgs.
                // The value is an ApplicationTabType ordinal; without the Smart tab the later tabs sit one lower.
                val tab = bundle.getInt("item_position")
                // For example, with the experiment on, a value of SMART_APPLY.ordinal + 2 scrolls
                // to index SMART_APPLY.ordinal + 1, while SMART_APPLY.ordinal itself is not
                // shifted.
                binding.root.scrollToTab(if (ExperimentUtils.isAlwaysEnabled() && tab > ApplicationTabType.SMART_APPLY.ordinal) tab - 1 else tab)
                // Resetting the stored position keeps a later onViewCreated on the same arguments
                // from scrolling to that tab again.
                bundle.putInt("item_position", 0)
            }
        }


    }

    private fun addObservers() {

        binding.root.setDeleteClickListener {
            val intent = Intent(AndroidHelper.appContext, ArchiveApplicationActivity::class.java)
            startActivity(intent)
        }
        binding.root.setJobAlertIconClickListener {
            // Records this screen's name with the analytics helper before the job alert list
            // opens.
            AccountSettingAnalyticsHelper.setScreenName(getScreenName())
            startActivity(Intent(AndroidHelper.appContext, JobAlertListActivity::class.java))
        }
    }

    override fun getScreenName() = "applications"
    override fun onDetach() {
        super.onDetach()
    }

    companion object
}
