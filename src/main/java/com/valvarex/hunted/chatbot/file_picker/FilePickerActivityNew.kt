/*
 * Lets the user pick a CV file from local storage, Google Drive or the system document picker, and
 * hands it back to the caller as a result intent. onCreate binds the views and reads the filter,
 * paths and closeable flag from the intent or saved state. On a fresh launch it then checks
 * storage permission and pushes one DirectoryFragmentNew per level from startPath down to
 * currentPath. Fragment clicks come back 150 ms later through onFileSelected or downloadDriveFile,
 * which either push another fragment onto the back stack or finish with a result. currentPath,
 * isGoogleDrive and pathStack are shared state that these navigation steps and onBackPressed
 * update together, so that the path text follows the fragment stack.
 */
package com.valvarex.hunted.chatbot.file_picker

import android.Manifest
import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.nbsp.materialfilepicker.utils.FileUtils
import com.nbsp.materialfilepicker.R as LR
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.CompositeFilter
import com.valvarex.hunted.chatbot.FileFilter
import com.valvarex.hunted.chatbot.HiddenFilter
import com.valvarex.hunted.chatbot.file_picker.FilePickerMpEventHelper.sendFileSelectedEvent
import com.valvarex.hunted.chatbot.file_picker.FilePickerMpEventHelper.sendPermissionGrantedEvent
import com.valvarex.hunted.chatbot.file_picker.FilePickerMpEventHelper.sendScreenOpenEvent
import com.valvarex.hunted.chatbot.file_picker.fragments.DirectoryFragmentNew
import com.valvarex.hunted.chatbot.file_picker.fragments.GoogleDriveDirectoryFragmentNew
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.AndroidIntent
import java.io.File

class FilePickerActivityNew : BaseActivity(), DirectoryFragmentNew.FileClickListener,
    GoogleDriveDirectoryFragmentNew.GoogleDriveFileClickListener {

    /**
     * Defaults to the external storage root; readArguments may replace it from saved state or
     * intent extras.
     */
    private var startPath: File? = Environment.getExternalStorageDirectory()
    private var currentPath: File? = startPath
    /**
     * Stays null unless the intent carries S_ARG_FILTER, in which case it is passed to every
     * fragment this activity creates.
     */
    private var filter: FileFilter? = null
    private var title: CharSequence? = null
    private lateinit var toolbar: Toolbar
    private lateinit var titleView: TextView
    private lateinit var pathView: TextView
    /**
     * Only controls whether the menu's close item is visible.
     */
    private var closeable = true
    /**
     * Decides whether updatePathDisplay builds the text from pathStack, whether onActivityResult
     * forwards results to the top fragment, and which "Type" returnSelectedFile reports.
     */
    private var isGoogleDrive = false
    private lateinit var driveViewModel: DriveViewModel

    override fun getScreenName(): String {
        return "cv_file_picker"
    }

    override fun onFileClicked(file: File) {
        // The click is handled on the main looper after the listener returns; onFileSelected
        // re-checks isFinishing because the activity can finish during that gap.
        Handler(Looper.getMainLooper()).postDelayed({
            onFileSelected(file)
        }, 150)
    }

    override fun onFileClick(file: com.google.api.services.drive.model.File, account: Account?) {
        Handler(Looper.getMainLooper()).postDelayed({
            // The account must be non-null by the time this runs, because !! throws otherwise.
            downloadDriveFile(file, account!!)
        }, 150)
    }

    private fun onFileSelected(file: File) {
        if (isFinishing) return
        // Entries are matched by name against the two pseudo-entries first, then by isDirectory,
        // and anything else is treated as the chosen file.
        if (file.name == FilePickerType.GOOGLE_DRIVE.pathName) {//If clicked Google Drive
            sendScreenOpenEvent("Google Drive")
            currentPath = file
            isGoogleDrive = true
            openGoogleDriveFolder()
            updatePathDisplay(false)
        } else if (file.name == FilePickerType.FILE_MANAGER.pathName) {//If clicked File Manager option
            isGoogleDrive = false
            sendScreenOpenEvent("System Picker")
            // The chosen document comes back in onActivityResult under CHOOSE_CV_REQUEST_CODE.
            AndroidIntent.openDocumentPicker(
                hostActivity,
                CHOOSE_CV_REQUEST_CODE
            )
        } else if (file.isDirectory) {//If a local directory was selected, open it
            sendScreenOpenEvent("Local File")
            isGoogleDrive = false
            currentPath = file
            // An entry whose absolute path equals the STORAGE_LOCAL_CONTENT marker is mapped to
            // the external storage root before its fragment is opened.
            if (STORAGE_LOCAL_CONTENT == file.absolutePath) {
                currentPath = Environment.getExternalStorageDirectory()
            }
            addDirectoryFragment(currentPath)
            updatePathDisplay(false)
        } else {
            isGoogleDrive = false
            returnSelectedFile(file)
        }
    }

    /**
     * The same URI string is also stored under S_SHOULD_USE_URI, and that extra is what sets this
     * result apart from returnSelectedFile, which sets only RESULT_FILE_PATH.
     */
    private fun returnSystemPickerResult(uri: Uri) {
        sendFileSelectedEvent(uri.path, "System Picker")
        val intent = Intent()
        intent.putExtra(RESULT_FILE_PATH, uri.toString())
        intent.putExtra(S_SHOULD_USE_URI, uri.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun returnSelectedFile(file: File?) {
        // A null file, such as a null value delivered by driveViewModel.downloadedFile, ends the
        // picker as cancelled.
        if (file == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        val fileType = if (isGoogleDrive) FilePickerType.GOOGLE_DRIVE.pathName
        else "Local File"
        sendFileSelectedEvent(file.path, fileType)
        val intent = Intent()
        intent.putExtra(RESULT_FILE_PATH, file.path)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setupTitleAndPath() {
        if (!TextUtils.isEmpty(title)) {
            titleView.text = title
        }
        updatePathDisplay(false)
    }

    /**
     * Holds one absolute-path string per opened Drive level; it is read and changed only while
     * isGoogleDrive is set.
     */
    private val pathStack = mutableListOf<String>()
    /**
     * In Drive mode, a forward step pushes the current path and a back step pops the last one, and
     * the text becomes their concatenation. Otherwise the text is the local absolute path. The
     * storage root prefix and "//" are then stripped, and storage_root is shown when the result is
     * empty. Any exception is swallowed, so a display problem never interrupts navigation.
     */
    private fun updatePathDisplay(isBack: Boolean) {
        try {
            // Falls back to startPath; when both are null the display is left as it was.
            val path = currentPath ?: startPath ?: return
            var currentPath = path.absolutePath
            if (isGoogleDrive) {
                if (isBack && pathStack.size > 0) {
                    pathStack.removeAt(pathStack.size - 1)
                } else if (!isBack && !pathStack.contains(currentPath)) {
                    pathStack.add(currentPath)
                }
                currentPath = buildCurrentPathString()
            }

            if (TextUtils.isEmpty(currentPath))
                pathView.text = getString(R.string.storage_root)

            if (!TextUtils.isEmpty(currentPath)) {
                // Worked case: "/storage/emulated/0/Download" becomes "/Download", while the root
                // itself becomes "" and shows storage_root.
                currentPath = Regex(FilePickerType.LOCAL_STORAGE_PATH.pathName).replace(currentPath, "")
                // Each "//" pair is removed outright, so "a//b" becomes "ab".
                currentPath = Regex("//").replace(currentPath, "")

                if (TextUtils.isEmpty(title)) {
                    titleView.text = currentPath
                } else {
                    pathView.text = currentPath
                    if (TextUtils.isEmpty(currentPath)) {
                        pathView.text = getString(R.string.storage_root)
                    }
                }
            }
        } catch (_: Exception) { }
    }

    /**
     * Each call replaces the container and adds one back-stack entry, and onBackPressed pops
     * exactly one such entry. Both dir and startPath must be non-null for !! to pass.
     */
    private fun addDirectoryFragment(dir: File?) {
        val transaction = supportFragmentManager.beginTransaction()
        val isRoot = dir!!.absolutePath == startPath!!.absolutePath
        val fragment: Fragment = DirectoryFragmentNew.newInstance(dir, filter, isRoot)
        transaction.replace(
            R.id.fragment_container,
            fragment
        ).addToBackStack(null).commit()
    }

    /**
     * Entries are joined with no separator; an empty stack yields the local storage root, which
     * updatePathDisplay then strips to "" and shows as storage_root.
     */
    fun buildCurrentPathString(): String {
        val pathBuilder = StringBuilder()
        for (item in pathStack) {
            pathBuilder.append(item)
        }
        return if (TextUtils.isEmpty(pathBuilder.toString())) FilePickerType.LOCAL_STORAGE_PATH.pathName
        else pathBuilder.toString()
    }

    /**
     * From API 30 up the runtime request is skipped. Below that, loading either happens now or
     * waits for onRequestPermissionsResult.
     */
    private fun checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            loadPathFragments()
            return
        }
        val hasPermission = hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        if (!hasPermission) ActivityCompat.requestPermissions(
            hostActivity,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            FILES_PERMS_REQUEST_CODE
        )
        else loadPathFragments()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == FILES_PERMS_REQUEST_CODE) {
            // Fragments are loaded whether or not the permission was granted; a denial only adds
            // the toast.
            loadPathFragments()
            if (!AndroidHelper.isGranted(grantResults)) {
                Toast.makeText(
                    this,
                    "Please allow permission for CV upload from disk",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                sendPermissionGrantedEvent()
            }
        }
    }

    private fun readArguments(state: Bundle?) {
        // Once S_ARG_FILTER is present, both filters are combined into one CompositeFilter.
        if (intent.hasExtra(S_ARG_FILTER)) {
            // Once S_ARG_FILTER is present, S_ARG_PATTERN_FILTER must be present as well, or !! throws.
            val hiddenFilter = intent.getParcelableExtra<HiddenFilter>(S_ARG_FILTER)
            val patternFilter = intent.getParcelableExtra<PatternFilterNew>(S_ARG_PATTERN_FILTER)
            val filters = arrayListOf<FileFilter>(
                hiddenFilter!!,
                patternFilter!!
            )
            filter = CompositeFilter(filters)
        }
        // Saved state takes precedence, and the start and current path extras are read only on a
        // fresh launch.
        if (state != null) {
            startPath = state.getSerializable(S_STATE_START_PATH) as File?
            currentPath = state.getSerializable(S_STATE_CURRENT_PATH) as File?
        } else {
            if (intent.hasExtra(S_ARG_START_PATH)) {
                startPath = intent.getSerializableExtra(S_ARG_START_PATH) as File?
                currentPath = startPath
            }
            // The extra is kept only when FileUtils.isParent(path, startPath) holds; otherwise
            // currentPath stays at startPath.
            if (intent.hasExtra(S_ARG_CURRENT_PATH)) {
                val path = intent.getSerializableExtra(S_ARG_CURRENT_PATH) as File?
                if (FileUtils.isParent(path, startPath)) currentPath = path
            }
        }
        // Overwritten from the string resource whatever the intent carries.
        title = hostActivity.getString(R.string.file_picker_title)
        if (intent.hasExtra(S_ARG_CLOSEABLE)) {
            closeable = intent.getBooleanExtra(S_ARG_CLOSEABLE, true)
        }
    }

    /**
     * Only the two paths are saved; on recreation onCreate skips checkStoragePermission, so the
     * back stack restored by the fragment manager is what the user sees.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(S_STATE_CURRENT_PATH, currentPath)
        outState.putSerializable(S_STATE_START_PATH, startPath)
        super.onSaveInstanceState(outState)
    }

    /**
     * Walks up from currentPath with getParentOrNull until it reaches startPath or runs out of
     * parents, then reverses so the root is added first. Example: start /storage/emulated/0 and
     * current /storage/emulated/0/Download/CV give three fragments, and back from CV lands on
     * Download.
     */
    private fun showPathFragments() {
        val stack: MutableList<File> = ArrayList()
        var pathFragment = currentPath
        while (pathFragment != null) {
            stack.add(pathFragment)
            if (pathFragment == startPath) break
            pathFragment = FileUtils.getParentOrNull(pathFragment)
        }
        stack.reverse()
        for (file in stack) {
            addDirectoryFragment(file)
        }
    }

    fun loadPathFragments() {
        showPathFragments()
    }

    private fun initViews() {
        // The layout must contain all four ids, or !! throws during onCreate.
        toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        titleView = findViewById<TextView>(R.id.toolbar_title)!!
        pathView = findViewById<TextView>(R.id.path_text)!!
        val closeButton = findViewById<View>(R.id.close_button)!!
        closeButton.setOnClickListener {
            // Goes through onBackPressed, so it steps back one level and only finishes from the
            // last fragment.
            onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(LR.menu.menu_filepicker, menu)
        val closeItem = menu.findItem(LR.id.action_close)
        closeItem.isVisible = closeable
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
        } else if (menuItem.itemId == LR.id.action_close) {
            // Finishes without calling setResult, so the caller receives the Activity default of
            // RESULT_CANCELED.
            finish()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onBackPressed() {
        // The last fragment is never popped; with one entry left the picker finishes cancelled
        // instead of showing an empty container.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
            // currentPath moves to its parent, and updatePathDisplay(true) drops the last
            // pathStack entry in Drive mode.
            currentPath?.let { currentPath = FileUtils.getParentOrNull(it) }
            updatePathDisplay(true)
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(R.layout.activity_file_picker)
        initViews()
        // Created before any click can reach downloadDriveFile, which observes it.
        driveViewModel = ViewModelProvider(this).get(DriveViewModel::class.java)
        readArguments(state)
        setupTitleAndPath()
        // Only a fresh launch builds fragments; after recreation the restored back stack is
        // reused.
        if (state == null) checkStoragePermission()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result must carry a data URI, or !! throws. A cancelled document picker is
        // ignored, because FILE_MANAGER clears isGoogleDrive before launching it.
        if (CHOOSE_CV_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            returnSystemPickerResult(data?.data!!)
        } else if (isGoogleDrive) {
            // Forward the result to the topmost fragment (Google Drive sign-in flow)
            if (supportFragmentManager.fragments != null)
                supportFragmentManager.fragments[supportFragmentManager.fragments.size - 1]?.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
        }
    }

    /**
     * A null driveFile opens the Drive root, otherwise that folder. currentPath must already be
     * set, which both callers do before calling.
     */
    private fun openGoogleDriveFolder(driveFile: com.google.api.services.drive.model.File? = null) {
        if (STORAGE_LOCAL_CONTENT == currentPath!!.absolutePath) {
            currentPath = Environment.getExternalStorageDirectory()
        }
        val transaction = supportFragmentManager.beginTransaction()
        val googleDriveFileManagerFragment = GoogleDriveDirectoryFragmentNew.newInstance(currentPath, filter, driveFile)
        transaction.replace(
            R.id.fragment_container,
            googleDriveFileManagerFragment
        ).addToBackStack(null).commit()
    }

    private fun downloadDriveFile(
        driveFile: com.google.api.services.drive.model.File,
        account: Account
    ) {
        val fileName = driveFile.name
        // currentPath becomes a bare File named after the Drive item, and updatePathDisplay pushes
        // its absolute path.
        currentPath = File(fileName)
        // Google Drive's folder MIME type: folders open another Drive fragment, and any other item
        // is downloaded.
        if ("application/vnd.google-apps.folder" == driveFile.mimeType) {
            isGoogleDrive = true
            openGoogleDriveFolder(driveFile)
        } else {
            showProgressDialog("Processing...", "")
            // The observer is registered before the download starts; it dismisses the progress
            // dialog and returns whatever file arrives, which may be null.
            driveViewModel.downloadedFile.observe(hostActivity){ downloaded ->
                dismissProgressDialog()
                returnSelectedFile(downloaded)
            }
            driveViewModel.downloadSelectedFile(account, driveFile)
        }
        // Runs for downloads too, before the download has finished.
        updatePathDisplay(false)
    }

    companion object {
        /**
         * A marker compared against File.absolutePath in onFileSelected and openGoogleDriveFolder.
         */
        private const val STORAGE_LOCAL_CONTENT = "LOCAL_STORAGE_PATH"
        const val CHOOSE_CV_REQUEST_CODE = 24013
        private const val FILES_PERMS_REQUEST_CODE = 2001
        /**
         * Carries either a local file path or, from the system picker, a URI string.
         */
        private const val RESULT_FILE_PATH = "result_file_path"
        private const val S_SHOULD_USE_URI = "shouldUseUri"
        private const val S_ARG_FILTER = "arg_filter"
        /**
         * Must accompany S_ARG_FILTER, because readArguments applies !! to both.
         */
        private const val S_ARG_PATTERN_FILTER = "arg_filter1"
        private const val S_STATE_START_PATH = "state_start_path"
        private const val S_STATE_CURRENT_PATH = "state_current_path"
        private const val S_ARG_START_PATH = "arg_start_path"
        private const val S_ARG_CURRENT_PATH = "arg_current_path"
        private const val S_ARG_CLOSEABLE = "arg_closeable"
    }
}
