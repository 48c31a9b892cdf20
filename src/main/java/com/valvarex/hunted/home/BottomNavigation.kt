/*
 * Wraps a BottomNavigationView to keep icon drawables at their own size, shrink label text to fit
 * the screen, keep a badge on the applications item matching the saved-jobs count, and map between
 * menu ids and MenuItem values. Construction starts this work. Init clears the icon tint and calls
 * setupNavigationIcons, which posts icon sizing to run later, and icon sizing then calls text
 * sizing. The badge is filled once in the activity's lifecycleScope and refreshed each time
 * SavedJobHelper.expiryTime emits. The view's context must be an AppCompatActivity, or the cast in
 * setupNavigationIcons throws.
 */
package com.valvarex.hunted.home

import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvarex.hunted.R
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.workers.saved_job.SavedJobHelper
import kotlinx.coroutines.launch
import com.google.android.material.R as MaterialR

/**
 * Helper class to manage the BottomNavigationView.
 */
class BottomNavigation(private val bottomNavigationView: BottomNavigationView) {

    init {
        // Ensure icons are not tinted, so the drawables keep their original colors
        bottomNavigationView.itemIconTintList = null
        setupNavigationIcons()
    }

    /**
     * The badge is created even for a zero or negative count and only hidden. The color and the
     * offsets, passed through Utils.dpToPxInt, are applied again on every call, so repeated calls
     * leave the same styling.
     */
    fun updateBadge(count: Int, menuItemId: Int = R.id.navigation_applications) {
        // Show the badge only when there are items
        val badge = bottomNavigationView.getOrCreateBadge(menuItemId)
        badge.isVisible = count > 0

        // Styling the badge
        bottomNavigationView.getOrCreateBadge(menuItemId).let { badgeDrawable ->
            badgeDrawable.setBackgroundColor(ContextCompat.getColor(bottomNavigationView.context, R.color.a))
            badgeDrawable.setHorizontalOffset(Utils.dpToPxInt(4))
            badgeDrawable.setVerticalOffset(Utils.dpToPxInt(2))
        }
    }

    /**
     * The try covers only the post call itself. The posted block runs later, outside it, once the
     * view has been laid out, so its menu children and icon drawables exist.
     */
    private fun setupNavigationIcons() {
        try {
            bottomNavigationView.post {
                adjustIconSize(this)
            }
        } catch (e: Exception) {
        }
        // Update saved jobs badge count on initialization
        val context = bottomNavigationView.context as AppCompatActivity
        // The first count is loaded inside a coroutine, and only after that does the expiryTime
        // observer get registered. Each emission launches a new coroutine that counts the saved
        // jobs again. The observer is bound to the activity, so it stops when the activity is
        // destroyed.
        context.lifecycleScope.launch {
            updateBadge(
                SavedJobHelper.getSavedJobsItems().size,
                R.id.navigation_applications
            )
            SavedJobHelper.expiryTime.observe(context) {
                context.lifecycleScope.launch {
                    updateBadge(
                        SavedJobHelper.getSavedJobsItems().size,
                        R.id.navigation_applications
                    )
                }
            }
        }
    }


    /**
     * Receives the wrapper because the posted lambda passes `this`. It assumes child 0 is the menu
     * view. Each icon's layout size is set to its drawable's intrinsic size, and FIT_XY stretches
     * the drawable to exactly those bounds.
     */
    private fun adjustIconSize(bottomNavView: BottomNavigation) {
        bottomNavView.bottomNavigationView.invalidate()
        val menuView = bottomNavView.bottomNavigationView.getChildAt(0) as BottomNavigationMenuView

        for (i in 0 until menuView.childCount) {
            val item = menuView.getChildAt(i)
            val iconView = item.findViewById<View>(MaterialR.id.navigation_bar_item_icon_view) as ImageView
            iconView.scaleType = ImageView.ScaleType.FIT_XY

            val params = iconView.layoutParams
            params.height = iconView.drawable.intrinsicHeight
            params.width = iconView.drawable.intrinsicWidth
            iconView.layoutParams = params
        }

        bottomNavView.adjustTextSize()
    }

    /**
     * Finds the longest large-label string across all items and keeps the paint of the last item's
     * label. That paint is shrunk in place, and its size is then copied to every label. Any
     * exception, such as a missing label view hitting !!, is swallowed and leaves the sizes
     * unchanged.
     */
    private fun adjustTextSize() {

        try {
            val menuView = bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
            var textView: TextView
            var textViewUnder: TextView
            var maxTextString = ""
            var paintText: Paint? = null
            for (i in 0 until menuView.childCount) {
                val item = menuView.getChildAt(i)
                textView = item.findViewById<TextView>(MaterialR.id.navigation_bar_item_large_label_view)!!
                if (textView.text.length > maxTextString.length) maxTextString =
                    textView.text.toString()
                paintText = textView.paint
            }
            val bounds = Rect()
            if (paintText != null) {
                val yourScreenRealWidth: Int =
                    Utils.getScreenWidth(AndroidHelper.appContext)
                // Used as an iteration cap, not a text size: at most 20 shrink steps, after which
                // the loop ends even if the labels still do not fit.
                val textSize = 20
                // Shrink the labels until the longest one fits on screen for all items
                for (j in textSize downTo 1) {
                    paintText.getTextBounds(maxTextString, 0, maxTextString.length, bounds)
                    // Fits when the screen is wider than the label width times the item count plus
                    // two margins. For example, with a 1080 px screen, 4 items, a 280 px label and
                    // a margin of 36 px, 1120 + 72 = 1192 is not below 1080, so the text shrinks.
                    if (yourScreenRealWidth > (bounds.right - bounds.left) * menuView.childCount + Utils.dpToPxInt(
                            12
                        ) * 2
                    ) break
                    // Each step reduces the size by a fixed amount, and the next iteration
                    // measures the text again at the new size.
                    paintText.textSize -= Utils.dpToPx(.75f)
                }

                // Apply adjusted size
                for (i in 0 until menuView.childCount) {
                    val item = menuView.getChildAt(i)
                    textView = item.findViewById<TextView>(MaterialR.id.navigation_bar_item_large_label_view)!!
                    textViewUnder = item.findViewById<TextView>(MaterialR.id.navigation_bar_item_small_label_view)!!
                    textView.paint.textSize = paintText.textSize
                    // The small label is set slightly larger than the large label's final size.
                    textViewUnder.paint.textSize =
                        paintText.textSize + Utils.dpToPx(.15f)
                    // Reassigning the same layout params requests a new layout, so the changed
                    // paint size is measured and drawn.
                    textView.layoutParams = textView.layoutParams
                    textViewUnder.layoutParams = textViewUnder.layoutParams
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Converts [MenuItem] enum value to the corresponding resource id.
     */
    fun menuItemToResId(menuItem: MenuItem): Int {
        // Every other item, HOME included, maps to navigation_home, which resIdToMenuItem maps back to HOME.
        return when (menuItem) {
            MenuItem.APPLICATIONS -> R.id.navigation_applications
            MenuItem.COMMUNITY -> R.id.navigation_community
            MenuItem.PROFILE -> R.id.navigation_profile
            else -> R.id.navigation_home
        }
    }

    /**
     * Unknown ids fall back to HOME. Together with menuItemToResId this gives a round trip for the
     * four listed items.
     */
    fun resIdToMenuItem(menuItemId: Int) = when (menuItemId) {
        R.id.navigation_home -> MenuItem.HOME
        R.id.navigation_applications -> MenuItem.APPLICATIONS
        R.id.navigation_community -> MenuItem.COMMUNITY
        R.id.navigation_profile -> MenuItem.PROFILE
        else -> MenuItem.HOME
    }

    /**
     * Selects the navigation menu bar item by id.
     * If menu item doesn't exist in the underlying bottom navigation layout, it
     * will be ignored.
     */
    fun selectMenuItem(menuItemId: Int) {
        // Every menu item is checked, not just the first match. A matching item is made checkable
        // first so that the checked state applies to it.
        val menu = bottomNavigationView.menu
        for (i in 0 until menu.size()) {
            if (menu.getItem(i).itemId == menuItemId) {
                menu.getItem(i).isCheckable = true
                menu.getItem(i).isChecked = true
            }
        }
    }

    /**
     * Shows or hides the navigation menu bar.
     */
    fun setNavigationVisible(visible: Boolean) {
        // GONE also frees the bar's space in the layout, unlike INVISIBLE.
        bottomNavigationView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
