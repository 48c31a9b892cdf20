/*
 * Hosts the no-login screens in a single fragment container, starting with NoLoginFragment.
 * Activity results reach the container's fragment only when it is an AllLoginOptionFragment. A
 * back press outside that fragment first starts the splash flow and then runs the default back
 * handling.
 */
package com.valvarex.hunted.login.no_login

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.FragmentContainerLayoutBinding
import com.valvarex.hunted.login.no_login.all_login_options.AllLoginOptionFragment
import com.valvarex.hunted.util.BasicFlowIntentHelper

class NoLoginActivity : BaseActivity() {
    /**
     * Set in onCreate; onActivityResult and onBackPressed read it, so both rely on onCreate having
     * run first.
     */
    private lateinit var binding: FragmentContainerLayoutBinding
    override fun getScreenName() = "no_login"


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val currentVisibleFragment = getFragmentAt(binding.container.id)
        if (currentVisibleFragment is AllLoginOptionFragment) {
            // Only AllLoginOptionFragment receives the result; any other fragment in the container
            // gets nothing here.
            currentVisibleFragment.onActivityResult(requestCode, resultCode, data)
        }


    }

    override fun onBackPressed() {
        val currentVisibleFragment = getFragmentAt(binding.container.id)
        // When AllLoginOptionFragment is showing, only super runs, which pops the back stack entry
        // NoLoginFragment added with it.
        if (currentVisibleFragment !is AllLoginOptionFragment) {
            BasicFlowIntentHelper.startSplashAndFinish(hostActivity)
        }
        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentContainerLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs on every onCreate, including recreation with saved state, and replaces whatever the
        // container held.
        showDefaultFragment()
    }


    private fun showDefaultFragment() {
        replaceFragment(NoLoginFragment.newInstance())
    }


    private fun replaceFragment(newInstance: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(binding.container.id, newInstance)
            .commit()
    }
}
