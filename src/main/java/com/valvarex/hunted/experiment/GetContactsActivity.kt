/*
 * Lets the user pick device contacts and send them to the server, tagged with the experiment type
 * and job id taken from the launching intent. onCreate connects the view model's contact LiveData
 * to the list adapter and then asks for READ_CONTACTS. Once the permission is granted,
 * loadContacts triggers extraction, and contactsObserver switches the screen between the list and
 * the empty state. shareThisApp gathers every number of each selected contact and checks the
 * intent's minimum count. shareContacts then posts the numbers and, on success, shows a dialog
 * that finishes the activity. A denial leads to the empty state, and tapping it either asks again
 * or points the user to app settings.
 */
package com.valvarex.hunted.experiment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.domain.ContactInformation
import com.valvarex.hunted.domain.ContactShareDetail
import com.valvarex.hunted.events.mixpanel.MixPanelEventManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.ui.BaseDialog
import com.valvarex.hunted.ui.BaseRecyclerView
import com.base.components.ui.model.BaseDialogViewModel

class GetContactsActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate before its LiveData is observed; reading it earlier throws.
     */
    private lateinit var contactDataViewModel: ContactDataViewModel
    private lateinit var progressBar: ProgressBar
    private lateinit var contactListRecyclerView: BaseRecyclerView
    /**
     * Starts with an empty list. onContactsLoaded fills it and shareThisApp reads the selection
     * back from it.
     */
    private lateinit var contactListAdapter: ContactListAdapter

    private fun logPermissionSelection(selectionTitle: String) {
        // Logged with a permission property of "granted" or "denied" from
        // onRequestPermissionsResult.
        val builder = createAnalyticsBuilder("contact_permission", "selection")
        builder.addProperty("permission", selectionTitle)
        MixPanelEventManager.sendEvents(builder)
    }

    private fun shareContacts(contactShareDetail: ContactShareDetail) {
        // The progress dialog is dismissed on every emitted response, whether it succeeds or
        // fails.
        showProgressDialog(
            getString(R.string.please_wait),
            getString(R.string.sharing_contacts)
        )
        DynamicConfigurationApiManager.shareContactDetail(contactShareDetail)
            .observe(
                this
            ) { responseWrapper ->
                dismissProgressDialog()
                if (responseWrapper is ResponseWrapper.Success<*>) {
                    congratsOnSharingDialog()
                } else {
                    // Any wrapper that is not Success, whatever its type, is handed to the shared
                    // error handling.
                    handleResponseError(responseWrapper, true)
                }
            }
    }

    /**
     * The dialog is not cancelable and its secondary button is hidden, so the user leaves through
     * the primary button, which logs the event and then finishes the activity.
     */
    private fun congratsOnSharingDialog() {
        val baseDialog = BaseDialog(this)
        val dialogViewModel = BaseDialogViewModel()
        dialogViewModel.title = getString(R.string.congrats_on_sharing_title)
        dialogViewModel.message = getString(R.string.congrats_on_sharing_message)
        dialogViewModel.primaryButtonText = "Ok"
        baseDialog.bindViewModel(dialogViewModel)
        baseDialog.setSecondaryButtonVisibility(View.GONE)
        baseDialog.setCancelable(false)
        baseDialog.setListener(object : BaseDialog.BaseDialogListener {
            override fun onPrimaryClick() {
                MixPanelEventManager.sendEvents(
                    createAnalyticsBuilder(
                        "virality_contact_shared_successfully",
                        "button_clicked"
                    )
                )
                baseDialog.dismiss()
                finish()
            }

            override fun onSecondaryClick() {
                baseDialog.dismiss()
                finish()
            }
        })
        baseDialog.show()
    }

    private val experimentType: String
        get() {
            // Defaults to "IGNORE" when the extra is missing; the value is sent as the share's
            // experimentType.
            var experimentType = "IGNORE"
            if (intent != null && intent.getStringExtra("ExperimentType") != null) {
                experimentType = intent.getStringExtra("ExperimentType")!!
            }
            return experimentType
        }
    private val jobId: String
        get() {
            // Defaults to an empty string. It is set on the share detail only after the
            // minimum-count check passes.
            var jobId = ""
            if (intent != null && intent.getStringExtra("jobId") != null) {
                jobId = intent.getStringExtra("jobId")!!
            }
            return jobId
        }


    override fun getScreenName(): String {
        return "share_app"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_contacts)
        progressBar = findViewById(R.id.progressBar)!!
        contactListRecyclerView = findViewById(R.id.contactListRecyclerView)!!
        // Scoping the view model to the activity keeps it across configuration changes, and the
        // observer stops with this lifecycle.
        contactDataViewModel = ViewModelProvider(this).get(
            ContactDataViewModel::class.java
        )
        contactDataViewModel.contactsLiveData.observe(
            this,
            contactsObserver
        )
        contactListAdapter =
            ContactListAdapter(this, ArrayList())
        contactListRecyclerView.setupAdapter(contactListAdapter, false)
        contactListRecyclerView.setAdapter(contactListAdapter)
        findViewById<View>(R.id.closeButton)!!.setOnClickListener(this)
        findViewById<View>(R.id.noContactsLayout)!!.setOnClickListener { view: View ->
            onInviteClicked(
                view
            )
        }
        // Runs last so that the progress bar, adapter and observer all exist before any contacts
        // result can arrive.
        requestContactsPermission()
    }

    /**
     * This is a property initializer, so it runs during construction even though it is declared
     * below onCreate, and it is ready when onCreate registers it.
     */
    private val contactsObserver =
        Observer<ArrayList<ContactDataModel>> { contactsList ->
            onContactsLoaded(
                contactsList
            )
        }

    private fun onContactsLoaded(contactsList: ArrayList<ContactDataModel>) {
        // An empty result shows the no-contacts layout instead of an empty list.
        if (contactsList.size > 0) {
            contactListAdapter.setItems(contactsList)
            showContactList()
        } else {
            showEmptyState()
        }
    }

    private fun requestContactsPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            loadContacts()
        } else {
            // The result arrives in onRequestPermissionsResult, which checks only the first
            // permission entry and ignores this request code.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_CONTACTS),
                1
            )
        }
    }

    private fun fetchContacts() {
        contactDataViewModel.extractContactList()
    }

    private fun onInviteClicked(view: View) {
        // The tapped empty-state view is hidden and the progress bar shown before branching. The
        // else path shows the empty state again.
        view.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        // If the permission is already granted, the contacts load directly. If a rationale is due,
        // the system prompt is shown again. Otherwise Android will not prompt, for example after
        // "don't ask again", so the user is sent to settings instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) ==
            PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.READ_CONTACTS
            )
        ) {
            requestContactsPermission()
        } else {
            showEmptyState()
            noAccessToContactDialog()
        }
    }

    private fun showEmptyState() {
        progressBar.visibility = View.GONE
        findViewById<View>(R.id.noContactsLayout)!!.visibility = View.VISIBLE
        contactListRecyclerView.visibility = View.GONE
    }

    private fun showContactList() {
        progressBar.visibility = View.GONE
        findViewById<View>(R.id.noContactsLayout)!!.visibility = View.GONE
        contactListRecyclerView.visibility = View.VISIBLE
    }

    override fun onClick(view: View?) {
        if (view!!.id == R.id.closeButton) {
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        // An empty result array, as when the request is interrupted, counts as a denial: the empty
        // state is shown and "denied" is logged.
        if (permissions.isNotEmpty() && grantResults.isNotEmpty() &&
            permissions[0] == Manifest.permission.READ_CONTACTS && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            logPermissionSelection("granted")
            loadContacts()
        } else {
            showEmptyState()
            logPermissionSelection("denied")
        }
    }

    fun shareThisApp(view: View) {
        // shareCount counts selected contacts, not numbers. Example: A is selected with two
        // numbers and B with one, so shareCount is 2 and userContacts gets 3 entries; with a
        // minimum of 3 this shows the long toast and nothing is sent.
        @Suppress("UNCHECKED_CAST")
        val data = contactListAdapter.getItems() as List<ContactDataModel>
        var shareCount = 0
        val contactShareDetail = ContactShareDetail()
        contactShareDetail.experimentType = experimentType
        for (dataModel in data) {
            if (dataModel.shouldShareWith) {
                shareCount++
                val userMobileNumber = dataModel.userMobileNumbers
                for (mobileNumber in userMobileNumber) {
                    val can = ContactInformation()
                    can.userName = dataModel.userName
                    can.phoneNumber = mobileNumber
                    contactShareDetail.userContacts.add(can)
                }
            }
        }
        // The checks run in order: an empty adapter, then no selection, then the minimum. A
        // missing minimumShareCount extra defaults to 0, so any non-empty selection passes.
        if (contactListAdapter.getItems().isEmpty()) {
            showCenteredToast(getString(R.string.no_access_to_contacts))
        } else if (shareCount == 0) {
            showCenteredToast(getString(R.string.select_contacts_to_share))
        } else {
            val minimumShareCount = intent.getIntExtra("minimumShareCount", 0)
            if (shareCount >= minimumShareCount) {
                contactShareDetail.jobId = jobId
                shareContacts(contactShareDetail)
            } else {
                showLongToast("Please select minimum ${minimumShareCount} contacts to enable this feature")
            }
        }
    }

    /**
     * The dialog is not cancelable and has only a primary button, which logs the event and opens
     * this app's system settings page through a package: URI so the user can grant contacts there.
     */
    fun noAccessToContactDialog() {
        val baseDialog = BaseDialog(this)
        val dialogViewModel = BaseDialogViewModel()
        dialogViewModel.title = getString(R.string.no_access_to_contacts)
        dialogViewModel.message = getString(R.string.no_access_to_contacts_message)
        baseDialog.setSecondaryButtonVisibility(View.GONE)
        dialogViewModel.primaryButtonText = "OK"
        baseDialog.bindViewModel(dialogViewModel)
        baseDialog.setCancelable(false)
        baseDialog.setListener(object : BaseDialog.BaseDialogListener {
            override fun onPrimaryClick() {
                MixPanelEventManager.sendEvents(
                    createAnalyticsBuilder(
                        "contact_permission_setting_open",
                        "open"
                    )
                )
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
                baseDialog.dismiss()
            }

            override fun onSecondaryClick() {
                baseDialog.dismiss()
            }
        })
        baseDialog.show()
    }

    private fun loadContacts() {
        // Posting to the main looper defers the extraction to a later turn of the main thread
        // instead of running it inside onCreate or the permission callback.
        Handler(Looper.getMainLooper()).post { this.fetchContacts() }
    }

    /**
     * Because of the empty body, the user can only leave through the close button or the success
     * dialog, both of which call finish().
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
