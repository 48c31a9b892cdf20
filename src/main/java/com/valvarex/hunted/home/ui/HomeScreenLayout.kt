/*
 * Hosts the home screen's content frame and role-selection list and switches between them. With
 * the search bar in edit mode, empty input shows a suggested-groups fragment in the frame, and
 * typed input shows the role list instead. The binding is only created in onFinishInflate, so no
 * member works before inflation ends, and searchToolBarViewModel must be assigned before
 * updateRoleSuggestions runs.
 */
package com.valvarex.hunted.home.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.ActivityHomeBinding
import com.valvarex.hunted.new_search_experiment.SeeSuggestedGroupsOnRecentSearchClickFragment

class HomeScreenLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    lateinit var searchToolBarViewModel: SearchToolBarViewModel
    private lateinit var binding: ActivityHomeBinding

    val homeSearchBarLayout: HomeSearchBarLayout
        get() = binding.toolbar.toolbar.findViewById<HomeSearchBarLayout>(R.id.roleViewToolbar)!!

    @Suppress("TooGenericExceptionCaught")
    fun showGroupExperiment(baseActivity: BaseActivity) {
        // Returning early when the frame is already visible keeps repeated calls from replacing
        // the fragment again.
        val framePageContainer = binding.contentFrame.apply {
            if (visibility == VISIBLE) return
        }
        framePageContainer.visibility = VISIBLE

        try {
            baseActivity.supportFragmentManager.beginTransaction().replace(
                framePageContainer.id,
                SeeSuggestedGroupsOnRecentSearchClickFragment.newInstance()
            ).commit()
        } catch (_: Exception) {
            // Hiding the frame again after a failed transaction lets the next call pass the
            // visibility check and retry.
            framePageContainer.visibility = GONE
        }
    }

    fun prepareRoleSelection(baseActivity: BaseActivity) = showGroupExperiment(baseActivity)

    fun updateRoleSuggestions(charSequence: CharSequence?, baseActivity: BaseActivity) {
        // Outside edit mode typed text is ignored, and the flag's value must be non-null when this
        // runs.
        if (!searchToolBarViewModel.editModeEnabled.value!!) {
            return
        }
        val isCharSequenceEmpty = charSequence.isNullOrEmpty()
        if (isCharSequenceEmpty) {
            binding.roleSelectionLayout.visibility = GONE
            binding.root.showGroupExperiment(baseActivity)
        } else {
            binding.contentFrame.visibility = GONE
            binding.roleSelectionLayout.visibility = VISIBLE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ActivityHomeBinding.bind(this)
    }
}
