/*
 * Lists Google Drive files for a signed-in account in a paged list and reports taps to the host
 * activity. When its view is created, it restores an account saved as JSON in secure preferences,
 * or starts Google sign-in when none is stored. The sign-in result arrives in onActivityResult,
 * where the account is saved and loading begins. Loading goes through DriveViewModel, whose
 * LiveData delivers each page to onDriveResponse. The first page builds the adapter and sets up
 * the list, and later pages are appended as scrolling nears the end, gated by nextPageToken and
 * loadingMore, while a shared flag decides whether an auth error restarts sign-in.
 */
package com.valvarex.hunted.chatbot.file_picker.fragments

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.services.drive.model.File
import com.google.api.services.drive.model.FileList
import com.nbsp.materialfilepicker.widget.EmptyRecyclerView
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.FileFilter
import com.valvarex.hunted.chatbot.file_picker.DriveViewModel
import com.valvarex.hunted.chatbot.file_picker.google_drive.GoogleDriveDirectoryAdapterNew
import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.login.GoogleLoginService
import com.valvarex.hunted.login.LoginServiceCallback
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.Utils
import kotlinx.coroutines.launch

class GoogleDriveDirectoryFragmentNew : Fragment() {
    /**
     * Implemented by the host activity, which onAttach casts to; receives the tapped Drive file
     * together with the account used to list it, which may be null.
     */
    interface GoogleDriveFileClickListener {
        fun onFileClick(file: File, account: Account?)
    }

    private var recyclerView: EmptyRecyclerView? = null
    private var emptyView: View? = null
    private var adapter: GoogleDriveDirectoryAdapterNew? = null
    private var filePath: java.io.File? = null
    private var fileFilter: FileFilter? = null
    private var driveFile: File? = null
    private var clickListener: GoogleDriveFileClickListener? = null
    /**
     * Token for the next page from the last FileList; null before the first page and after the
     * last, which stops scroll-triggered loading.
     */
    private var nextPageToken: String? = null
    /**
     * Set while a page request is in flight so repeated scroll events don't request the same page
     * twice; cleared when a page arrives, on error and when the list is set up.
     */
    private var loadingMore = false
    private var progressBar: ProgressBar? = null
    private var account: Account? = null
    /**
     * Non-null only after startGoogleLogin has run; onActivityResult ignores results while it is
     * null.
     */
    private var loginService: GoogleLoginService? = null
    private val viewModelDelegate by viewModels<DriveViewModel>()

    private fun getViewModel(): DriveViewModel = viewModelDelegate

    /**
     * Kept as a single instance so repeated loadFiles calls register the same observer; LiveData
     * ignores a second registration of it with the same owner.
     */
    private val fileListObserver = Observer<ResponseWrapper<FileList>> { 
        onDriveResponse(it)
    }

    /**
     * Handles only request code 0; any other code returns null. On success the account is stored
     * as JSON in secure preferences inside a coroutine, so the write may finish after this method
     * returns, and onViewCreated reads it back on later visits.
     */
    private fun handleSignInResult(requestCode: Int, completedTask: Intent?): Account? {
        val code = 0
        when (requestCode) {
            code -> {
                val task = GoogleSignIn.getSignedInAccountFromIntent(completedTask)
                if (task.isSuccessful) {
                    try {
                        val account: Account? = task.result.account
                        lifecycleScope.launch {
                            val preference =
                                AndroidHelper.getSecurePreferences()
                            preference.putString(
                                "google_login_account_key",
                                Utils.toJson(account, Account::class.java)
                            )
                        }
                    } catch (ex: Exception) {
                    }
                    return task.result.account
                }
            }
        }
        return null
    }

    private fun readArguments() {
        if (requireArguments().containsKey("arg_file_path")) {
            filePath = requireArguments().getSerializable("arg_file_path") as java.io.File?
        }
        fileFilter = requireArguments().getSerializable("arg_filter") as FileFilter?
        try {
            // drive_file holds the folder as a string from newInstance; when it is missing or
            // can't be parsed, the error is logged and driveFile stays null, and that null is what
            // getFilesList receives as the folder.
            driveFile = Utils.fromJson(
                requireArguments().getString("drive_file"),
                File::class.java
            ) as File?
        } catch (ex: Exception) {
            FirebaseCrashlyticsManager.logException(ex)
        }
    }

    /**
     * Runs once the adapter exists: on the first page, or again from onViewCreated when the
     * fragment kept its adapter while its view was rebuilt, so the new RecyclerView shows the
     * earlier data.
     */
    private fun setupRecyclerView() {
        progressBar!!.visibility = View.GONE
        recyclerView!!.layoutManager = LinearLayoutManager(activity)
        recyclerView!!.adapter = adapter
        adapter!!.setItemClickListener(
            object : OnItemClickListenerNew.ThrottleClickListener() {
                override fun onThrottledClick(v: View?, position: Int) {
                    if (clickListener != null) {
                        clickListener!!.onFileClick(adapter!!.getFile(position), account)
                    }
                }
            })
        recyclerView!!.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                // Load the next page once the list is scrolled close to its end
                if (nextPageToken != null && lastVisible >= adapter!!.itemCount - 1 - 5 && !loadingMore) {
                    loadingMore = true
                    if (account != null) {
                        // A scroll-triggered auth failure therefore doesn't relaunch sign-in.
                        recoverableAuthPending = false
                        loadFiles(account, false)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        recyclerView!!.setEmptyView(emptyView)
        loadingMore = false
    }

    /**
     * Every response hides the progress bar. An error clears loadingMore so scrolling can retry,
     * and a UserRecoverableAuthIOException restarts sign-in only while recoverableAuthPending is
     * set, which happens only for a load from a stored account.
     */
    private fun onDriveResponse(responseWrapper: ResponseWrapper<FileList>) {
        progressBar!!.visibility = View.GONE
        if (responseWrapper is ResponseWrapper.Success) {
            if (responseWrapper.data != null) onReceiveFileList(responseWrapper.data as FileList)
        } else if (responseWrapper is ResponseWrapper.Error) {
            loadingMore = false
            if (responseWrapper.exception is UserRecoverableAuthIOException) {
                if (recoverableAuthPending) {
                    startGoogleLogin()
                }
            }
        }
        if (account != null && loginService != null) {
            loginService!!.signOut()
        }
    }

    /**
     * The first page creates the adapter and wires up the list; later pages are appended to the
     * existing adapter.
     */
    private fun onReceiveFileList(files: FileList) {
        Logger.logDebug("response of onReceiveFileList " + files)
        nextPageToken = files.nextPageToken
        if (adapter != null) {
            adapter!!.addFiles(files.files)
            adapter!!.notifyDataSetChanged()
            loadingMore = false
        } else {
            adapter = GoogleDriveDirectoryAdapterNew(files.files)
            setupRecyclerView()
        }
    }

    /**
     * Builds a new GoogleLoginService on each call with callbacks that do nothing; the outcome
     * comes back through onActivityResult.
     */
    private fun startGoogleLogin() {
        loginService = GoogleLoginService(activity, object : LoginServiceCallback {
            override fun onLoginError(response: String, requestCode: Int) {
            }

            override fun onProgressChanged(inProgress: Boolean) {}
            override fun onLoginSuccess() {}
        })
        // Requests read-only Drive access plus the app data folder scope.
        loginService!!.initSignInClient(
            Scope("https://www.googleapis.com/auth/drive.readonly"),
            Scope("https://www.googleapis.com/auth/drive.appdata")
        )
        loginService!!.startLogin()
    }

    /**
     * account must be non-null or the call throws; every caller checks it first. The request
     * continues from nextPageToken, so a call made while the token is null fetches the first page
     * of driveFile.
     */
    fun loadFiles(account: Account?, reset: Boolean) {
        getViewModel().filesResult.observe(
            this,
            fileListObserver
        )
        getViewModel().getFilesList(account!!, nextPageToken, driveFile)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (loginService != null) {
            account = handleSignInResult(requestCode, data)
            // The flag is cleared before loading so that an auth error right after an explicit
            // sign-in doesn't prompt for sign-in a second time.
            if (account != null) {
                recoverableAuthPending = false
                loadFiles(account, false)
            } else Toast.makeText(
                activity,
                "Please allow google login to fetch google drive information",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement GoogleDriveFileClickListener, otherwise the cast throws when the
        // fragment attaches.
        clickListener = context as GoogleDriveFileClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.v0, container, false)
        recyclerView = rootView.findViewById(R.id.L2)
        emptyView = rootView.findViewById(R.id.K2)
        progressBar = rootView.findViewById(R.id.Q8)
        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        clickListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // A retained adapter means pages were already loaded, so only the views are rewired;
        // otherwise the account is read from secure preferences inside a coroutine.
        if (adapter != null) setupRecyclerView() else {
            // launch coroutine
            lifecycleScope.launch {
                val preference =
                    AndroidHelper.getSecurePreferences()
                val json = preference.getString("google_login_account_key", "")
                if (!TextUtils.isEmpty(json)) {
                    try {
                        account = Utils.fromJson(json, Account::class.java) as Account?
                    } catch (ex: Exception) {
                        FirebaseCrashlyticsManager.logException(ex)
                    }
                }
                if (account != null) {
                    // Set so that an auth error on this stored account falls back to a fresh
                    // sign-in.
                    recoverableAuthPending = true
                    loadFiles(account, true)
                } else {
                    startGoogleLogin()
                }
            }
        }
    }

    companion object {
        /**
         * Lives in the companion object, so it is shared by all instances of this fragment rather
         * than held per instance.
         */
        private var recoverableAuthPending = false

        fun newInstance(
            filePath: java.io.File?,
            fileFilter: FileFilter?,
            file: File?
        ): GoogleDriveDirectoryFragmentNew {
            val fileFragment = GoogleDriveDirectoryFragmentNew()
            val args = Bundle()
            args.putSerializable("arg_file_path", filePath)
            args.putSerializable("arg_filter", fileFilter)
            if (file != null) {
                // The Drive folder travels as its string form and readArguments parses it back
                // with Utils.fromJson; with no folder the key is left out.
                args.putString("drive_file", file.toString())
            }
            fileFragment.arguments = args
            return fileFragment
        }
    }
}
