/*
 * Lets the user delete their account after a confirmation dialog. Confirming disables the action
 * button and calls deleteAccount. That method creates a fresh MutableLiveData, attaches a one-shot
 * observer and hands the LiveData to LoginApiManager.deleteAccount, which delivers the result. On
 * success the deletion is tracked and a success dialog shows the server message. Failures go to
 * handleResponseError. The action button is re-enabled in either case. The toolbar button finishes
 * the screen.
 */
package com.valvarex.hunted.account.delete_account

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.databinding.DeleteAccountLayoutBinding
import com.valvarex.hunted.login.LoginApiManager
import com.valvarex.hunted.networking.ResponseWrapper

class DeleteAccountActivity : BaseActivity() {

    private lateinit var binding: DeleteAccountLayoutBinding

    private fun setupViews() {
        binding.apply {
            toolbar.textView.text = getString(R.string.delete_account)
            toolbar.button.setOnClickListener {
                onCancelClick(it)
            }
            actionButton.setOnClickListener {
                onDeleteClick(it)
            }
        }
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun onDeleteClick(view: View) {
        confirmDeleteAccount()
    }

    private fun deleteAccount() {

        // A new instance per attempt means each observer only sees the result for its own request.
        MutableLiveData<ResponseWrapper<DeleteAccountResponse>>().apply {
            // The observer detaches itself after the first response
            observe(this@DeleteAccountActivity, object : Observer<ResponseWrapper<DeleteAccountResponse>> {
                override fun onChanged(response: ResponseWrapper<DeleteAccountResponse>) {
                    removeObserver(this)
                    if (response is ResponseWrapper.Success) {
                        DeleteAccountAnalyticsHelper.trackAccountDeleted()
                        setCustomDialog(
                            DeleteAccountHelper.createDeleteSuccessDialog(hostActivity, response.data.message)
                        )
                    } else handleResponseError(response, true)
                    // This runs on both branches and undoes the disable applied when the user
                    // confirmed.
                    binding.actionButton.isEnabled = true
                }
            })
            // The observer is registered first, so whatever value the manager sets on this
            // LiveData reaches onChanged.
            LoginApiManager.deleteAccount(this)
        }
    }

    private fun confirmDeleteAccount() {
        DeleteAccountHelper.createConfirmDialog(hostActivity) {
            // Disabling before the request starts keeps a second tap from launching another
            // deletion.
            binding.actionButton.isEnabled = false
            deleteAccount()
        }.run {
            setCustomDialog(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeleteAccountLayoutBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        setupViews()
    }

    override fun getScreenName(): String {
        return "delete_account"
    }
}
