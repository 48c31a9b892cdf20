/*
 * Hosts one fragment at a time in a single container for the account details flow. createIntent
 * packs an AccountDetailViewModel for the account type into the intent. onCreate inflates the
 * container layout, publishes its view id on the shared AccountDetailActivityModel, then adds the
 * first fragment with the intent extras as its arguments. Permission and activity results that
 * reach the activity are passed on to a hosted fragment.
 */
package com.valvarex.hunted.login.new_login.account_details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.FragmentContainerLayoutBinding
import com.valvarex.hunted.login.new_login.account_details.account.NewAccountFragment
import com.valvarex.hunted.login.new_login.account_details.password.ResetPasswordFragment

class NewAccountDetailActivity : BaseActivity() {
    companion object {
        /**
         * Intents built here never carry a passwordModel extra, so they always open
         * NewAccountFragment.
         */
        fun createIntent(context: Context, accountType: AccountType): Intent {
            Intent(context, NewAccountDetailActivity::class.java).apply {
                putExtra("account_detail_key", AccountDetailViewModel(accountType))
                return this
            }
        }
    }

    private lateinit var binding: FragmentContainerLayoutBinding
    private lateinit var accountDetailModel: AccountDetailActivityModel

    override fun getScreenName(): String = "account_detail"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        accountDetailModel = ViewModelProvider(hostActivity).get(AccountDetailActivityModel::class.java)
        binding = FragmentContainerLayoutBinding.inflate(layoutInflater)

        // Set before showInitialFragment adds a fragment, so the id is already on the model when
        // that fragment starts.
        accountDetailModel.liveData.value = binding.container.id
        setContentView(binding.root)

        showInitialFragment()
    }

    // Opens the password reset screen when a password model was passed, otherwise the account screen.
    private fun showInitialFragment() {
        val userPasswordModel = intent.getParcelableExtra<UserPasswordModel>("passwordModel")
        val fragment = if (userPasswordModel != null) {
            ResetPasswordFragment.newInstance()
        } else {
            NewAccountFragment.newInstance()
        }
        // Every extra, including account_detail_key and passwordModel, becomes the fragment's
        // arguments; with no extras the arguments are null.
        fragment.arguments = intent.extras
        replaceFragment(fragment)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward the result to the first attached fragment.
        try {
            val list = supportFragmentManager.fragments
            // The size check keeps list[0] from throwing on an empty list; only the first fragment
            // in the manager's list gets the result.
            if (list.size > 0) {
                val fragment = list[0]
                fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Unlike permission results, this looks up the fragment currently in the container by id;
        // nothing is forwarded when the container is empty.
        val fragment = supportFragmentManager.findFragmentById(binding.container.id)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            // replace removes whatever fragment is in the container; commit schedules the
            // transaction rather than running it at once.
            replace(binding.container.id, fragment)
        }.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
