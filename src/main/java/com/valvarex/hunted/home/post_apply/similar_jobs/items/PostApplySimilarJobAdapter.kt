/*
 * Supplies a ViewPager2 with one item fragment per similar job, building each page from the list
 * entry at its position, so the page count equals the list size.
 */
package com.valvarex.hunted.home.post_apply.similar_jobs.items

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.valvarex.hunted.home.post_apply.similar_jobs.SimilarJobViewModel

class PostApplySimilarJobAdapter(
    fragment: Fragment,
    val listOfPagerContents: ArrayList<SimilarJobViewModel> = arrayListOf(),
) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return PostApplySimilarJobItemFragment.newInstance(listOfPagerContents[position])
    }

    override fun getItemCount(): Int {
        return listOfPagerContents.size
    }
}
