/*
 * Shows the job seeker's editable profile as a sectioned list, and sends each edit, upload or CV
 * action to another screen through activity-result launchers. Profile content is fetched in
 * onStart through userProfileViewModel and handed to displayContent, which holds the list in
 * pendingContent until onCreateView has set viewCreated. Each result callback then refreshes the
 * profile, downloads the CV again or starts another edit. sectionName keeps the label set by the
 * last listener callback so handleProfileUpdated can show it in a dialog. JobSeekerSingleton
 * supplies the profile state, CV status and community profile.
 */
package com.valvarex.hunted.profileEdit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.BaseActivity
import com.valvarex.hunted.chatbot.ProfileAccessViewModel
import com.valvarex.hunted.chatbot.managers.ChatBotApiManager
import com.valvarex.hunted.chatbot.models.BottomSheetModelView
import com.valvarex.hunted.community.CommunityApiManager
import com.valvarex.hunted.databinding.EditprofileFragmentBinding
import com.valvarex.hunted.domain.enums.ProfileState
import com.valvarex.hunted.fragment.BaseFragment
import com.valvarex.hunted.home.HomeIntent
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.interfaces.FetchProfileInterface
import com.valvarex.hunted.networking.GenericApiManager
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.UserApiManager
import com.valvarex.hunted.profileEdit.helpers.EditProfileEventHelper
import com.valvarex.hunted.profileEdit.helpers.EditProfileItemType
import com.valvarex.hunted.profileEdit.helpers.ProfileEditHelper
import com.valvarex.hunted.profileEdit.helpers.ProfileEditIntentHelper
import com.valvarex.hunted.profileEdit.interfaces.FileUploadResponse
import com.valvarex.hunted.profileEdit.interfaces.ProfileEditionListener
import com.valvarex.hunted.profileEdit.model.ContentModel
import com.valvarex.hunted.profileEdit.model.EditProfileGroupModel
import com.valvarex.hunted.sharecv.ShareCvViewModel
import com.valvarex.hunted.ui.dialog.NameUpdateViewModel
import com.valvarex.hunted.ui.dialog.UserNameUpdateDialog
import com.valvarex.hunted.util.AndroidHelper
import com.valvarex.hunted.util.AndroidIntent
import com.valvarex.hunted.util.FileDownloaderHelper
import com.valvarex.hunted.util.HunterConstants
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Utils
import java.io.File

/**
 * The adapter calls back into this fragment through ProfileEditionListener once onCreateView has
 * passed it to setListener.
 */
class ProfileEdit : BaseFragment(),
    ProfileEditionListener {

    /**
     * Set in onCreateView from the "origin" argument, or "MY_PROFILE" when that argument is
     * missing or empty; passed to loadUserProfile and copied onto each content item.
     */
    private var origin: String? = null
    /**
     * When this is set, the apply button calls it instead of submitting the chat preview.
     */
    var fetchProfileInterface: FetchProfileInterface? = null
    private lateinit var binding: EditprofileFragmentBinding
    private val shareCvViewModel: ShareCvViewModel by viewModels()
    private val userProfileViewModel: UserProfileViewModel by viewModels()
    /**
     * Target file for the CV download, taken from AndroidHelper.resumeFile in onCreateView;
     * downloadCv dereferences it with !!.
     */
    private var downloadFile: File? = null
    /**
     * handleProfileUpdated shows a dialog naming this section when it is non-empty, and otherwise
     * downloads the CV again.
     */
    private var sectionName: String? = null
    /**
     * Starts as an empty string rather than null, so the !! in loadUserProfile passes when no
     * "jobId" argument is given.
     */
    private var jobId: String? = ""
    /**
     * Content that arrived before the view existed; onCreateView shows it once viewCreated is set.
     */
    private var pendingContent: List<ContentModel>? = null
    private var viewCreated = false

    /**
     * All launchers are registered as property initializers, because registerForActivityResult has
     * to be called before the fragment is created.
     */
    private val editProfileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            handleProfileUpdated(result)
        }

    private val profilePictureLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            handleFileResult(
                result
            )
        }

    private val cvUpdateLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
                handleCvUpdated(result)
            }


    /**
     * Looks up the activity's NavHostFragment with id F1 on each access, so navigation runs in the
     * activity's host rather than through this fragment's own controller.
     */
    private val navController: NavController
        get() {
            val navHostFragment =
                requireActivity().supportFragmentManager.findFragmentById(R.id.F1) as NavHostFragment
            return navHostFragment.findNavController()
        }

    private val homeLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
                navigateAfterEdit(result)
            }

    /**
     * Cancelled results are ignored. After a successful home flow, a SUBMITTED profile goes to
     * home, and any other state, including no user at all, goes to the profile destination.
     */
    private fun navigateAfterEdit(result: ActivityResult?) {
        if (result == null || result.resultCode != Activity.RESULT_OK) return
        val user = JobSeekerSingleton.getJobSeeker()
        if (user?.profileState === ProfileState.SUBMITTED) {
            navController.navigate(R.id.navigation_home)
        } else {
            navController.navigate(R.id.navigation_profile)
        }
    }

    /**
     * Any result that carries data starts an upload; the result code is not checked.
     */
    private fun handleFileResult(result: ActivityResult?) {
        val data = result?.data
        if (data != null) {
            uploadFile(data)
        }
    }

    /**
     * A progress dialog stays up while the chat preview is submitted. The observer dismisses it on
     * every response, then navigates home on Success or passes the response to the activity's
     * error handler.
     */
    private fun submitProfile() {
        val base = requireActivity() as BaseActivity
        base.showProgressDialog("Submitting Chat", "Please wait")
        ChatBotApiManager.previewChatSubmit(requireActivity().lifecycleScope)
            .observe(this) { response ->
                base.dismissProgressDialog()
                if (response is ResponseWrapper.Success) {
                    navController.navigate(R.id.navigation_home)
                } else {
                    (requireActivity() as BaseActivity).handleResponseError(response, true)
                }
            }
    }


    /**
     * The chosen image path comes in the "URI" string extra; a successful upload ends in
     * refreshProfile through fileUploadListener.
     */
    private fun uploadFile(result: Intent) {
        val file = result.getStringExtra("URI")
        profileAccessViewModel.uploadUserImage(File(file), HunterConstants.profilePictureUploadUrl, fileUploadListener)
    }

    private val profileAccessViewModel: ProfileAccessViewModel by viewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditprofileFragmentBinding.inflate(layoutInflater, parent, false)
        // Only attaches click listeners to binding.root, so it just needs the binding inflated
        // above.
        addObservers()
        val root = binding.root
        // Clears the shared CV view model's updated flag each time the view is built.
        shareCvViewModel.setUpdated(false)
        downloadFile = AndroidHelper.resumeFile
        // The CV is downloaded only when the singleton reports an uploaded CV.
        if (JobSeekerSingleton.isCvUploaded()) {
            downloadCv()
        }
        binding.recyclerView.editProfileAdapter.setListener(this)
        // requireArguments throws if the fragment was created without arguments.
        val hideHeader = requireArguments().getBoolean("hideHeader")
        if (hideHeader) {
            binding.root.hideHeader()
        }
        origin =
            if (!TextUtils.isEmpty(requireArguments().getString("origin"))) requireArguments().getString(
                "origin"
            ) else "MY_PROFILE"
        if (!TextUtils.isEmpty(requireArguments().getString("jobId"))) {
            jobId = requireArguments().getString("jobId")
        }
        // Has to be set before the replay below, or displayContent would store the list again
        // instead of showing it.
        viewCreated = true
        val pending = pendingContent
        if (pending != null && pending.isNotEmpty()) {
            displayContent(pending)
        }
        showStaticPreview(root)
        setHasOptionsMenu(true)
        return root
    }

    /**
     * Both profiles are reloaded each time the fragment starts, including on return from the edit
     * activities.
     */
    override fun onStart() {
        super.onStart()
        loadUserProfile()
        loadCommunityProfile()
    }

    private fun openHome() {
        EditProfileEventHelper.trackCreateCvClicked()

        val homeIntent = HomeIntent.createHomeIntent(
            JobViewModel(),
            "MY_PROFILE"
        )
        homeLauncher.launch(homeIntent)
    }


    /**
     * A successful upload reloads the whole profile. A failure shows the error only while the
     * fragment still has a context.
     */
    private val fileUploadListener: FileUploadResponse = object : FileUploadResponse {

        override fun onUploadSuccess(url: String) {
            refreshProfile()
        }

        override fun onUploadFailure(error: String) {
            context?.let { Utils.showToast(it, error) }
        }
    }


    /**
     * First marks the CV as not downloaded, so openCv shows a wait message while the request runs.
     * A response that is not Success leaves that flag false, and the file path is stored only
     * after saveResponse reports success.
     */
    private fun downloadCv() {
        shareCvViewModel.setDownloaded(false)
        GenericApiManager.getDownloadedCv().observe(viewLifecycleOwner) { response ->
            if (response is ResponseWrapper.Success<*>) {
                val success = FileDownloaderHelper.saveResponse(response, downloadFile!!)
                shareCvViewModel.setDownloaded(success)
                if (shareCvViewModel.isDownloaded()) {
                    shareCvViewModel.filePath = downloadFile!!.absolutePath
                    EditProfileEventHelper.trackCvDownloaded()
                }
            }
        }
    }

    /**
     * Does nothing while the profile is not completed, which leaves the static preview in place.
     * On success it removes one SMART_APPLY item, tags every item with origin, shows the list and
     * sets the CV bar visibility; failures go to the activity's error handler.
     */
    private fun loadUserProfile() {
        if (!JobSeekerSingleton.isProfileNotCompleted()) {
            userProfileViewModel.loadUserProfile(origin, jobId!!).observe(this) { response ->
                binding!!.root.setProgressVisibility(View.GONE)
                if (response is ResponseWrapper.Success<*>) {
                    userProfileViewModel.setLoading(false)
                    val group = response.data as EditProfileGroupModel
                    val list = group.contentModel!!
                    // Holds the last SMART_APPLY position; for types [A, SMART_APPLY, B,
                    // SMART_APPLY] the loop ends with index 3 and only that item is removed.
                    var index = -1
                    for (position in list.indices) {
                        if (EditProfileItemType.SMART_APPLY == list[position].type) {
                            index = position
                        }
                        list[position].previewInitiatedSwipeAction = origin
                    }
                    if (index >= 0) {
                        (list as ArrayList<ContentModel>).removeAt(index)
                    }
                    displayContent(list)
                    val visibility = userProfileViewModel.getCvUploadedVisibility()
                    binding!!.constraintLayout.visibility = visibility
                    binding!!.root.updateSections(list, activity)
                } else {
                    (activity as BaseActivity).handleResponseError(response as ResponseWrapper<*>, true)
                }
            }
        }
    }

    /**
     * Any result that carries data counts as an update, whatever its result code. The dialog names
     * the section the user opened. When sectionName is empty, which is the case after the CV
     * extract flow, the new CV is downloaded instead.
     */
    private fun handleProfileUpdated(result: ActivityResult?) {
        if (result != null && result.data != null) {
            refreshProfile()
            if (!TextUtils.isEmpty(sectionName)) {
                ProfileEditHelper.showBaseDialog(
                    requireContext(),
                    getString(R.string.u2), sectionName!!
                )
            } else {
                downloadCv()
            }
        }
    }

    /**
     * When the share CV screen reports is_cv_updated, this opens the CV extract editor with the
     * upload response. sectionName is cleared so that handleProfileUpdated downloads the CV
     * instead of showing a section dialog.
     */
    private fun handleCvUpdated(result: ActivityResult?) {
        if (result != null) {
            val data = result.data
            if (data != null && data.getBooleanExtra("is_cv_updated", false)) {
                sectionName = null
                editProfileLauncher.launch(
                        ProfileEditIntentHelper.createEditProfileIntentWithUpload(
                                EditProfileItemType.EDIT_CV_EXTRACT,
                                0,
                                data.getStringExtra("file_upload_response")
                        )
                )
            }
        }
    }


    /**
     * Before the view exists the list is only stored, and a later call replaces it. Clearing
     * before setItems leaves the adapter holding exactly this list, and the spinner is hidden
     * afterwards.
     */
    private fun displayContent(contents: List<ContentModel>) {
        if (!viewCreated) {
            pendingContent = contents
            return
        }
        binding.recyclerView.editProfileAdapter.clearItems()
        binding.root.updateSections(contents, activity)
        binding.recyclerView.editProfileAdapter.setItems(contents)
        binding.root.setProgressVisibility(View.GONE)
    }

    /**
     * Opens the saved CV file only after downloadCv has marked it downloaded; otherwise shows a
     * toast.
     */
    private fun openCv() {
        if (shareCvViewModel.isDownloaded()) {
            val activity = requireActivity()
            AndroidIntent.openFile(activity, File(shareCvViewModel.filePath))
        } else {
            Utils.showToast(context, "Downloading CV.Please wait")
        }
    }

    private fun addObservers() {
        binding.root.setOnReplaceClickListener {
            EditProfileEventHelper.trackReplaceCvClicked(getScreenName())
            // The first flag passed here is true, while onDismiss passes false for both; both
            // results come back to handleCvUpdated.
            cvUpdateLauncher.launch(ProfileEditIntentHelper.createShareCvIntent(true, false))
        }

        binding.root.setOnShareCvClickListener{
            openCv()
        }

        // Submits the chat preview itself only when no fetchProfileInterface has been set.
        binding.root.setOnApplyButtonClickListener {
            if (fetchProfileInterface == null) {
                submitProfile()
            } else {
                fetchProfileInterface?.onProfileFetched()
            }
        }
    }

    /**
     * For a NOT_COMPLETED profile, binds the static layout with id sb, whose create CV button
     * opens the home flow, and hides the spinner, since loadUserProfile will not load anything.
     * Otherwise it sets the CV bar visibility from the view model.
     */
    private fun showStaticPreview(root: View) {
        val isNotCompleted = ProfileState.NOT_COMPLETED === JobSeekerSingleton.getJobSeeker()?.profileState
        if (isNotCompleted) {
            val staticView = root.findViewById<View>(R.id.sb) as ProfileStaticLayout
            staticView.bindProfile()
            staticView.setOnCreateMyCvClickListener { openHome() }
            binding.root.setProgressVisibility(View.GONE)
        } else {
            binding.constraintLayout.visibility = userProfileViewModel.getCvUploadedVisibility()
        }
    }

    /**
     * Each listener callback stores a fixed section label and opens the editor for the item's
     * type. The second argument to createEditProfileIntent is 0 here and the given index or type
     * in some other callbacks.
     */
    override fun onAddContent(contentModel: ContentModel) {
        sectionName = "general infos"
        val editIntent = ProfileEditIntentHelper.createEditProfileIntent(contentModel.type, 0)
        editProfileLauncher.launch(editIntent)
    }

    override fun onDeleteContent(contentModel: ContentModel?) {
        sectionName = "home address"
        val editIntent = ProfileEditIntentHelper.createEditProfileIntent(contentModel!!.type, 0)
        editProfileLauncher.launch(editIntent)
    }

    override fun onEditContentAt(contentModel: ContentModel?, index: Int) {
        sectionName = "skills / hobbies "
        val editIntent = ProfileEditIntentHelper.createEditProfileIntent(contentModel!!.type, index)
        editProfileLauncher.launch(editIntent)
    }

    override fun onSwipeContent(contentModel: ContentModel, index: Int) {
        sectionName = "work experience"
        val editIntent = ProfileEditIntentHelper.createEditProfileIntent(contentModel.type, index)
        editProfileLauncher.launch(editIntent)
    }

    override fun onContentPreview(contentModel: ContentModel) {
        sectionName = "phone number"
        val editIntent = ProfileEditIntentHelper.createEditProfileIntent(contentModel.type, 0)
        editProfileLauncher.launch(editIntent)
    }

    override fun onRemoveSubSection(contentModel: ContentModel, type: Int) {
        sectionName = "education / qualifications "
        val editIntent = ProfileEditIntentHelper.createEditProfileIntent(contentModel.type, type)
        editProfileLauncher.launch(editIntent)
    }

    /**
     * Chooses by title string resource: c4 opens the editor, B opens the picture tip screen whose
     * result goes to profilePictureLauncher, and C opens the user name dialog. Any other title
     * does nothing.
     */
    override fun onHeaderChanged(contentModel: ContentModel?, title: String?) {
        if (title == resources.getString(R.string.c4)) {
            sectionName = "general infos"
            val editIntent = ProfileEditIntentHelper.createEditProfileIntent(contentModel!!.type, 0)
            editProfileLauncher.launch(editIntent)
        } else if (title == resources.getString(R.string.B)) {
            sectionName = "profile picture"
            val pictureIntent = ProfileEditIntentHelper.createPictureProTipIntent(0)
            profilePictureLauncher.launch(pictureIntent)
        }

        else if (title == resources.getString(R.string.C)) {
          userNameUpdateDialog = UserNameUpdateDialog(requireContext())
            // The name observer is attached at most once per fragment instance, so opening the
            // dialog again does not stack observers.
            if (!nameObserverAdded) {
                nameObserverAdded = true
                nameUpdateViewModel.nameResult.observe(this){name->
                    EditProfileEventHelper.trackUserNameChanged()
                    val profileData = JobSeekerSingleton.communityProfile
                    // With a cached community profile the name is changed in place and the list
                    // redrawn. Without one, the community profile is fetched instead.
                    if(profileData!=null){
                        profileData.userName = name
                        binding.recyclerView.editProfileAdapter.notifyDataSetChanged()
                    }else{
                        loadCommunityProfile()
                    }

                }
            }
            userNameUpdateDialog!!.viewModel = nameUpdateViewModel
          userNameUpdateDialog!!.show()
        }
    }

    override fun onShowContent(contentModel: ContentModel) {
        sectionName = "languages"
        val editIntent = ProfileEditIntentHelper.createEditProfileIntent(contentModel.type, 0)
        editProfileLauncher.launch(editIntent)
    }

    /**
     * Redraws the adapter only on success. It observes with viewLifecycleOwner, so it must be
     * called while the view exists.
     */
    fun loadCommunityProfile() {
        CommunityApiManager.fetchUserProfile(viewLifecycleOwner) { response ->
            if (response is ResponseWrapper.Success) {
                binding.recyclerView.editProfileAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Replaced with a new dialog each time the name header is chosen, and then shares
     * nameUpdateViewModel.
     */
    private var userNameUpdateDialog: UserNameUpdateDialog? = null

    private var nameObserverAdded = false

    private val nameUpdateViewModel: NameUpdateViewModel by viewModels()

    override fun onContentClicked(contentModel: ContentModel) {
        sectionName = "summary"
        val editIntent = ProfileEditIntentHelper.createEditProfileIntent(contentModel.type, 0)
        editProfileLauncher.launch(editIntent)
    }

    /**
     * Only forwards the selection to the helper dialog; no section label is set.
     */
    override fun onBottomSheetSelected(bottomSheerModelView: BottomSheetModelView) {
        ProfileEditHelper.showBottomSheetDialog(requireContext(), bottomSheerModelView)
    }

    /**
     * The share CV screen opened here sends its result back to handleCvUpdated.
     */
    override fun onDismiss() {
        cvUpdateLauncher.launch(ProfileEditIntentHelper.createShareCvIntent(false, false))
    }

    /**
     * Shows the spinner, empties the list and marks loading before reloading. The CV bar
     * visibility is set right away from the view model's current state, before the new response
     * arrives.
     */
    fun refreshProfile() {
        binding.root.setProgressVisibility(View.VISIBLE)
        binding.recyclerView.editProfileAdapter.clearItems()
        userProfileViewModel.setLoading(true)
        loadUserProfile()
        binding.constraintLayout.visibility = userProfileViewModel.getCvUploadedVisibility()
    }

    /**
     * Observes the smart apply fetch once: the observer removes itself on the first emission and
     * then logs the toggle event.
     */
    override fun onContentUpdated(contentModel: ContentModel) {
        val smartApply = UserApiManager.fetchSmartApply()
        smartApply.observe(viewLifecycleOwner){
            smartApply.removeObservers(viewLifecycleOwner)
            EditProfileEventHelper.trackSmartApplyToggle(contentModel)
        }
    }

    /**
     * Also passed to the replace CV tracking event.
     */
    override fun getScreenName(): String {
        return "profile"
    }
    companion object {
    }


}
