/*
 * Supplies the pages for the application tabs. The number of pages comes from the items list, and
 * the page types come from a list filled in a coroutine. getTabTitles and init check the same
 * experiment flag, so the titles and page types line up in the same order: two when it is enabled,
 * three when it is not.
 */
package com.valvarex.hunted.home.applications.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valvarex.hunted.R
import com.valvarex.hunted.experiment.ExperimentUtils
import com.valvarex.hunted.home.applications.application_tab.main.ApplicationFragment
import com.valvarex.hunted.home.applications.smart_apply.SmartApplicationFragment
import com.valvarex.hunted.home.find_job.group_job.NewGroupJobFragment
import com.valvarex.hunted.util.AndroidHelper
import kotlinx.coroutines.launch

class ApplicationViewPagerAdapter(private val fa: Fragment,val items : List<String>) :
    FragmentStateAdapter(fa.childFragmentManager, fa.viewLifecycleOwner.lifecycle) {
    private val fragments = ArrayList<Fragment>()
    companion object {
        // Read once, when the companion is first used, through the application context.
        private val applicationsTitle = AndroidHelper.appContext.getString(R.string.l)
        suspend fun getTabTitles() : List<String> {
            // When the flag is enabled, the middle title is left out, to match the smart-apply
            // fragment that init skips.
            return if(ExperimentUtils.isAlwaysEnabled()) {
                listOf(
                    AndroidHelper.appContext.getString(R.string.P2),
                    applicationsTitle
                )
            } else {
                listOf(
                    AndroidHelper.appContext.getString(R.string.P2),
                    AndroidHelper.appContext.getString(R.string.r3),
                    applicationsTitle
                )
            }
        }
    }

    init {
        // The list is filled asynchronously. createFragment indexes into it, so it needs the entry
        // for the requested position.
        fa.lifecycleScope.launch {
            fragments.add(NewGroupJobFragment.newInstance())
            if(!ExperimentUtils.isAlwaysEnabled()) {
                fragments.add(SmartApplicationFragment.newInstance())
            }
            fragments.add(ApplicationFragment.create())
        }
    }

    override fun createFragment(position: Int): Fragment {
        // A stored fragment serves only as a type: a known type gets a fresh instance for each
        // call, and any other type is returned as stored.
        return when (val fragment = fragments[position]) {
            is NewGroupJobFragment -> NewGroupJobFragment.newInstance()
            is SmartApplicationFragment -> SmartApplicationFragment.newInstance()
            is ApplicationFragment -> ApplicationFragment.create()
            else -> fragment
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
