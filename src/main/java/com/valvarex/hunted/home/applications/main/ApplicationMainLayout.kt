/*
 * Hosts the job-application tabs: it binds its child views, links a ViewPager2 to a TabLayout, and
 * moves the pager only through fake drags. The pager's own swipe input is turned off, so the
 * scroll layout's gesture callbacks feed each touch to handleTouch. A down event records the start
 * point and begins a fake drag, moves go to handleDrag, and up or cancel ends the drag. lastValueX
 * and lastValueY are shared by those two methods. initialize must run before the click setters or
 * scrollToTab, since they read the lateinit binding.
 */
package com.valvarex.hunted.home.applications.main

import android.annotation.SuppressLint
import android.content.Context
import android.gesture.GestureOverlayView
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.valvarex.hunted.R
import com.valvarex.hunted.databinding.ApplicationMainLayoutBinding
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import kotlin.math.abs

class ApplicationMainLayout(context: Context, attrs : AttributeSet?, defstyleRes : Int) : LinearLayoutCompat(context,attrs,defstyleRes){
    constructor(context: Context) : this(context,null,0)
    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0)

    var mediator : TabLayoutMediator? = null
    var viewPager : ViewPager2? = null
    private lateinit var binding : ApplicationMainLayoutBinding

    /**
     * Call this once, before any other member that reads binding; until then, using the lateinit
     * binding throws UninitializedPropertyAccessException.
     */
    @SuppressLint("ClickableViewAccessibility")
    suspend fun initialize(fragment: Fragment,items : List<String>) {
        binding = ApplicationMainLayoutBinding.bind(this)
        /**
        initialize tabs and viewpager
         **/
        binding.pager.adapter = ApplicationViewPagerAdapter(fragment,items)
        binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // With user input off, the pager moves only when handleDrag calls fakeDragBy, or when
        // scrollToTab calls setCurrentItem.
        binding.pager.isUserInputEnabled = false
        binding.scrollLayout.viewPager = binding.pager

        // forward gestures to the fake-drag touch handler
        binding.scrollLayout.addOnGestureListener(object: GestureOverlayView.OnGestureListener{
            override fun onGesture(view: GestureOverlayView, event: MotionEvent) {
               handleTouch(event)
            }

            override fun onGestureCancelled(
                view: GestureOverlayView,
                event: MotionEvent
            ) {
                handleTouch(event)
            }

            override fun onGestureEnded(view: GestureOverlayView, event: MotionEvent) {
                handleTouch(event)
            }

            override fun onGestureStarted(view: GestureOverlayView, event: MotionEvent) {
                handleTouch(event)
            }

        })

        /**
        mediator is used to coordinate tab and the viewpager
         **/
        mediator = TabLayoutMediator(binding.tabLayout,binding.pager) { tab, position ->
            val adapter = (binding.pager.adapter as ApplicationViewPagerAdapter)
            // The mediator makes one tab per adapter item, and the adapter's count is items.size,
            // so position always indexes this list within range.
            tab.text = adapter.items[position]
        }
        mediator?.attach()
        // Checked after attach(), because the mediator creates the tabs during attach.
        if(binding.tabLayout.tabCount == 1) {
            // only show the tabs if there is more than one
            binding.tabLayout.getTabAt(0)?.setTabLabelVisibility(0)
            binding.tabLayout.visibility = View.GONE
        }

        // sets the custom drawable to highlight the selected and un-selected tab
        for(position in 0 until binding.tabLayout.tabCount) {
            // The TabLayout's first child is the strip that holds the tab views in order, so the
            // child at position is that tab's view.
            val tabView = (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(
                position
            )
            tabView.requestLayout()
            // Padding is saved first because setting a background drawable can replace the view's
            // padding with the drawable's own; it is put back right after.
            val paddingStart = tabView.paddingLeft
            val paddingTop = tabView.paddingTop
            val paddingEnd = tabView.paddingRight
            val paddingBottom = tabView.paddingBottom
            ViewCompat.setBackground(tabView, createTabIndicatorBackground(context as FragmentActivity))
            ViewCompat.setPaddingRelative(tabView,paddingStart,paddingTop,paddingEnd,paddingBottom)
        }
    }

    /**
     * A StateListDrawable uses the first state that matches, so a selected tab gets the first
     * drawable and every other tab gets the second.
     */
    private fun createTabIndicatorBackground(context : Context) : StateListDrawable {
        val background = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected),ContextCompat.getDrawable(context,R.drawable.a0))
            addState(intArrayOf(-android.R.attr.state_selected),ContextCompat.getDrawable(context,R.drawable.tab_unselected_bg))
        }
        return background
    }

    var lastValueX = 0f
    var lastValueY = 0f
    /**
     * A 4dp distance turned into pixels, so the swipe needs the same physical distance on any
     * screen density.
     */
    val swipeThershold = Utils.dpToPx(4f)

    private fun handleTouch(event: android.view.MotionEvent?): Boolean {
        when (event?.action) {
            android.view.MotionEvent.ACTION_DOWN -> {
                lastValueX = event.x
                lastValueY = event.y
                binding.scrollLayout.disAllowChildrenToHandleTouch = false
                // This guard keeps a second down event from starting a new fake drag while one is
                // already running.
                if (!binding.pager.isFakeDragging)  {
                    binding.pager.beginFakeDrag()
                     Logger.logError("HorizontalScrollLayout requestDisallowInterceptTouchEvent touch event start")
                }
            }
            android.view.MotionEvent.ACTION_MOVE -> return handleDrag(true, event)
            android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> {
                // Ending the fake drag lets the pager settle on a page, based on where the drag
                // left it.
                binding.pager.endFakeDrag()
                binding.scrollLayout.disAllowChildrenToHandleTouch = false
                Logger.logError("HorizontalScrollLayout requestDisallowInterceptTouchEvent touch event end")
            }
        }
        return true
    }

    /**
     * The last point moves only when a move passes the check, so small moves add up until they
     * cross the threshold. For example, last x = 100 and event x = 80 with dy = 3 gives dx = -20.
     * That passes if swipeThershold is below 20 px, and the pager is dragged by -20 px.
     */
    private fun handleDrag(dragging: Boolean, event: android.view.MotionEvent): Boolean {
        val dx = event.x - lastValueX
        val dy = event.y - lastValueY
        if (abs(dx) > abs(dy) && abs(dx) > swipeThershold) {
            if (dragging) {
                // Stops the scroll layout's children from taking this horizontal move; the flag is
                // set back to false on down, up and cancel.
                binding.scrollLayout.disAllowChildrenToHandleTouch = true
                binding.scrollLayout.onTouchEvent(event)
                Logger.logError("HorizontalScrollLayout drag touch event")
                binding.pager.requestDisallowInterceptTouchEvent(true)
                binding.pager.fakeDragBy(dx)
            }
            lastValueX = event.x
            lastValueY = event.y
            return true
        }
        return false

    }

    /**
     * Each call replaces the listener set by the call before.
     */
    fun setDeleteClickListener(onClickDeleteApplication: () -> Unit) {
        binding.actionBarBinding.iconImage.setOnClickListener {
            onClickDeleteApplication()
        }
    }

    fun setJobAlertIconClickListener(onJobAlertIconClick: () -> Unit) {
        binding.actionBarBinding.avatarImage.setOnClickListener {
            onJobAlertIconClick()
        }
    }

    fun scrollToTab(index : Int) {
        // Posted so the change runs after pending layout work. An index not below the adapter's
        // item count is ignored.
        binding.pager.post {
            if(binding.pager.adapter!!.itemCount > index) {
                binding.pager.setCurrentItem(index,true)
            }
        }
    }


}
