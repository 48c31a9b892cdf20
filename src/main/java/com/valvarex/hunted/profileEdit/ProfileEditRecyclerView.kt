/*
 * Provides a recycler view for the profile-editing list that creates its own EditProfileAdapter
 * once inflation finishes, hands it to the base class's setupAdapter and enables nested scrolling.
 */
package com.valvarex.hunted.profileEdit

import android.content.Context
import android.util.AttributeSet
import com.valvarex.hunted.profileEdit.adapters.EditProfileAdapter
import com.valvarex.hunted.ui.BaseRecyclerView

class ProfileEditRecyclerView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : BaseRecyclerView(
            context,
            attrs,
            defStyleAttr,
        ) {
        // Assigned in onFinishInflate, so it must not be read before then.
        lateinit var editProfileAdapter: EditProfileAdapter

        override fun onFinishInflate() {
            super.onFinishInflate()
            editProfileAdapter = EditProfileAdapter(context)
            setupAdapter(
                adapter = editProfileAdapter,
                false,
            )
            isNestedScrollingEnabled = true
        }
    }
