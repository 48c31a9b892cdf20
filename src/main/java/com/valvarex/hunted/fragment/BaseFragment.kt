/*
 * Base class for the app's fragments. Subclasses supply a screen name that prefills analytics
 * builders, and they get helpers for fragment transactions, the host activity's progress dialog
 * and null-free arguments. The add helpers tag and name each back-stack entry by the fragment's
 * class name. Showing a fragment whose class is already on the back stack therefore pops back to
 * that entry instead of stacking a second copy. Helpers that touch the activity cast it to
 * BaseActivity, so the host must be one. Destroy and detach are logged for debugging.
 */
package com.valvarex.hunted.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.events.AnalyticsBuilder
import com.valvarex.hunted.util.Logger

abstract class BaseFragment : Fragment() {

    /**
     * Used as the screen name of every analytics builder this fragment creates.
     */
    abstract fun getScreenName(): String
    protected var dialog: Dialog? = null
    /**
     * Only fills screen name, action and event name; nothing is sent here.
     */
    protected fun buildAnalytics(eventName: String, action: String): AnalyticsBuilder {
        val builder = AnalyticsBuilder()
        builder.screenName = getScreenName()
        builder.action = action
        builder.eventName = eventName
        return builder
    }

    /**
     * Dismisses the host's progress dialog; does nothing while detached.
     */
    protected fun refreshActivityBar() {
        if (activity != null) {
            (activity as BaseActivity).dismissProgressDialog()
        }
    }

    protected fun removeFromParent() {
        // Both the removal commit and the pop run asynchronously, and the pop undoes whatever
        // entry is on top of the parent's back stack.
        parentFragmentManager.beginTransaction().remove(this).commit()
        parentFragmentManager.popBackStack()
    }

    protected fun addChildFragment(
        layoutRes: Int, fragment: Fragment, addToBackStack: Boolean
    ) {
        val fragmentName = fragment.javaClass.name
        val fragmentManager = childFragmentManager
        // Pops every entry above the one named after this fragment's class. When that pop
        // succeeds, the existing instance is shown and the passed fragment is dropped.
        val isFragmentPopped = fragmentManager.popBackStackImmediate(fragmentName, 0)

        // A new back-stack entry is pushed only when requested and no fragment with this tag
        // exists. Otherwise the fragment still replaces the container, but without an entry.
        if (addToBackStack && !isFragmentPopped && fragmentManager.findFragmentByTag(fragmentName) == null) {
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(
                layoutRes, fragment, fragmentName
            )
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            fragmentTransaction.addToBackStack(fragmentName)
            fragmentTransaction.commit()
        } else if (!isFragmentPopped) {
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(
                layoutRes, fragment, fragmentName
            )
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            fragmentTransaction.commit()
        }
    }

    protected fun replaceFragment(
        containerViewId: Int,
        fragment: Fragment,
        toReplace: Boolean = true
    ) {
        val fm = parentFragmentManager
        val ft = fm.beginTransaction().replace(
            containerViewId,
            fragment,
            fragment.javaClass.canonicalName
        )
        // With toReplace true the transaction is pushed under a null name, so back undoes it. The
        // tag is the canonical class name, which can differ from the class-name tags used by the
        // add helpers for nested classes.
        if (toReplace) {
            ft.addToBackStack(null).commit()
        } else {
            ft.commit()
        }
    }

    /**
     * Shows the host BaseActivity's progress dialog with this message and title; nothing happens
     * while detached.
     */
    protected fun setToolbarTitle(progressMessage: String?, title: String) {
        if (activity != null) {
            (activity as BaseActivity).showProgressDialog(progressMessage, title)
        }
    }

    companion object {
        /**
         * Same pop-or-replace logic as addChildFragment, applied to the activity's support
         * fragment manager; addToBackStack defaults to true.
         */
        fun addFragment(
            activity: FragmentActivity,
            layoutRes: Int,
            fragment: Fragment,
            addToBackStack: Boolean = true
        ) {
            val fragmentName = fragment.javaClass.name
            val fragmentManager = activity.supportFragmentManager
            val isFragmentPopped = fragmentManager.popBackStackImmediate(fragmentName, 0)

            if (addToBackStack && !isFragmentPopped && fragmentManager.findFragmentByTag(fragmentName) == null) {
                val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(
                    layoutRes, fragment, fragmentName
                )
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                fragmentTransaction.addToBackStack(fragmentName)
                fragmentTransaction.commit()
            } else if (!isFragmentPopped) {
                val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(
                    layoutRes, fragment, fragmentName
                )
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                fragmentTransaction.commit()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.logDebug("onDestroy called for " + (javaClass.canonicalName) + " ")
    }

    override fun onDetach() {
        super.onDetach()
        Logger.logDebug("onDetach called for " + (javaClass.canonicalName) + " ")
    }

    /**
     * Lets callers read arguments without null checks; a fragment created without arguments gets a
     * fresh empty Bundle on each call.
     */
    protected fun getSafeArguments(): Bundle {
        return arguments ?: Bundle()
    }
}
