/*
 * Holds the state of a chat screen and connects it to network calls. Chat items build up in an
 * in-memory list; appendChatItems adds to it and signals observers through itemsChanged.
 * initiateChat, resetChat and sendChat set loadingState to true and hand ChatBotApiManager's
 * wrapped result straight to the caller's callback; none of the shown methods set it back to
 * false. Image uploads, guest sign-up and place lookup run in viewModelScope, so clearing the
 * ViewModel cancels them. jobViewModel is lateinit, so callers check hasJobViewModel before
 * reading it.
 */
package com.valvarex.hunted.chatbot.julie

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.base.components.interfaces.AdapterItemInterface
import com.valvarex.hunted.R
import com.valvarex.hunted.activity.HunterApplication
import com.valvarex.hunted.chatbot.api_model.BaseModel
import com.valvarex.hunted.chatbot.api_model.JulieChatComponent
import com.valvarex.hunted.chatbot.api_model.ProfileAssessmentGroup
import com.valvarex.hunted.chatbot.helpers.ChatResponseHelper
import com.valvarex.hunted.chatbot.managers.ChatBotApiManager
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel
import com.valvarex.hunted.home.view_models.JobViewModel
import com.valvarex.hunted.login.new_login.account_details.GuestUserForSignUp
import com.valvarex.hunted.networking.ResponseWrapper
import com.valvarex.hunted.networking.RetrofitSingleton
import com.valvarex.hunted.places.base.PlaceFactory
import com.valvarex.hunted.places.base.PlaceInterface
import com.valvarex.hunted.util.FileUtil
import com.valvarex.hunted.util.JobSeekerSingleton
import com.valvarex.hunted.util.Utils
import com.valvarex.hunted.workers.jobseeker.JobSeekerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

class JulieChatNewViewModel : ViewModel() {

    /**
     * Read once when the ViewModel is built, so a profile submitted later does not change this
     * value.
     */
    val jobSeeker: Boolean = JobSeekerSingleton.isProfileSubmitted()
    var loadingState = MutableLiveData<Boolean>()
        private set
    var chatItems: MutableList<AdapterItemInterface<*>> = ArrayList()
        private set
    val itemsChanged = MutableLiveData<Boolean>()

    var includeProfile: Boolean = false
    var currentStep = 0
    val messageLiveData = MutableLiveData<Any>()
    var progressLiveData = MutableLiveData<Any>()
        private set
    lateinit var customQuestion: JobRelatedQuestion
    var profileEditModel: ProfileEditModel? = null
    lateinit var jobViewModel: JobViewModel

    /**
     * A null response and a non-success status both yield the localized upload-error string with
     * false; only a success status passes the extracted data string with true.
     */
    private fun handleUploadResponse(json: JSONObject?, onResponse: (String, Boolean) -> Unit) {
        json?.let {
            val isSuccess = Utils.isStatusSuccess(json.toString())
            if (isSuccess)
                onResponse(Utils.extractData(json.toString()), isSuccess)
            else onResponse(
                HunterApplication.getAppContext().resources.getString(R.string.image_upload_error),
                false
            )
        } ?: onResponse(
            HunterApplication.getAppContext().resources.getString(R.string.image_upload_error),
            false
        )
    }

    fun userImageUpload(file: File, uploadURL: String?, onResponse: (String, Boolean) -> Unit) {
        viewModelScope.launch {
            // Compression runs on viewModelScope's main dispatcher, before the upload is moved to
            // IO.
            val compressedImagePath = FileUtil.getCompressedImagePath(file)
            val jsonObject = async(Dispatchers.IO) {
                Utils.uploadFile(
                    JobSeekerViewModel.getAuthToken(),
                    uploadURL,
                    File(compressedImagePath),
                    null
                )
            }
            // Awaiting suspends until the upload finishes, so onResponse runs back on the main
            // dispatcher.
            handleUploadResponse(jsonObject.await(), onResponse)
        }
    }

    fun appendChatItems(items: List<AdapterItemInterface<*>>) {
        chatItems.addAll(items)
        // Setting value directly means this must be called from the main thread.
        this.itemsChanged.value = true
    }

    fun authenticateGuestUserForSignUp(
        email: String,
        onResponse: (ResponseWrapper<*>) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val response = RetrofitSingleton.getInstance().apiService.signUpUserByAga(
                    GuestUserForSignUp(email)
                )
                onResponse(ResponseWrapper.Success(response))
            } catch (e: Exception) {
                // Any exception is reported as an Error with an empty message, so the caller gets
                // exactly one callback on either path.
                onResponse(ResponseWrapper.Error<Any?>(e, ""))
            }
        }
    }

    fun getAndUpdateLocation(placeObject: Any, onSelectedLocationResponse: (String) -> Unit) {
        viewModelScope.launch {
            run {
                async(Dispatchers.IO) {
                    PlaceFactory.createDefaultService()
                        .resolve(
                            placeObject
                        )
                }.await().let { place ->
                    if (place is PlaceInterface) {
                        // If resolve returns anything that is not a PlaceInterface, the callback
                        // is never called.
                        onSelectedLocationResponse(PlaceFactory.getCoderName(place))
                    }
                }
            }
        }
    }

    /**
     * Searching from the end returns the most recent item of that type. Every item checked must be
     * an AbstractComponentViewModel, and a match must exist, because a null result fails the
     * non-null cast with an exception.
     */
    fun findComponentByType(chatItemType: String) =
        chatItems.findLast { (it as AbstractComponentViewModel).component?.type == chatItemType }
                as AbstractComponentViewModel



    /**
     * The third argument tells the helper whether a profile edit model is set.
     */
    fun getAssessmentOptions(groupQuestion: ProfileAssessmentGroup) =
        ChatResponseHelper.buildModels(includeProfile, groupQuestion, profileEditModel != null)

    fun initiateChat(origin: String, onResponse: (ResponseWrapper<ProfileAssessmentGroup>) -> Unit) {
        loadingState.value = true
        ChatBotApiManager.initiateChat(origin) {
            onResponse(it)
        }
    }

    fun resetChat(onResponse: (ResponseWrapper<BaseModel>) -> Unit) {
        loadingState.value = true
        ChatBotApiManager.resetChat {
            onResponse(it)
        }
    }

    fun sendChat(
        julieChatComponent: JulieChatComponent,
        onResponse: (ResponseWrapper<ProfileAssessmentGroup>) -> Unit
    ) {
        loadingState.value = true
        // includeProfile and currentStep are read at call time, so they must be updated before
        // sending.
        ChatBotApiManager.sendChat(includeProfile, currentStep, julieChatComponent
        ) {
            onResponse(it)
        }
    }

    /**
     * Checks the lateinit field without reading it, since reading it before assignment throws.
     */
    fun hasJobViewModel() = ::jobViewModel.isInitialized

}
