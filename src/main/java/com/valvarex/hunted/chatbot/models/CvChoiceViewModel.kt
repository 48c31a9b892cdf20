/*
 * Drives the CV step where the user chooses to upload, photograph, create or email a CV. Assigning
 * choice flips the component's isCvUploaded and isCvCreated flags. Taken photos are kept as URIs
 * in photoTakenURiPath and uploaded thumbnails as strings in thumbnailUrls, and the answer holds
 * the file URL. All of this lives on the component, so with no component the flag and thumbnail
 * setters do nothing while the !! accessors throw.
 */
package com.valvarex.hunted.chatbot.models

import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.valvarex.hunted.R
import com.valvarex.hunted.chatbot.constants.ChatItemType
import com.valvarex.hunted.util.AndroidHelper

class CvChoiceViewModel : AbstractComponentViewModel() {
    /**
     * Stores the value, then sets the flags. Create gives uploaded false and created true, email
     * clears both, and upload gives uploaded true and created false. Photo choices and unknown
     * strings leave the flags alone.
     */
    var choice: String? = null
        set(choice) {
            field = choice
            if (choice == ChoiceSelected.CREATE_MY_CV.toString()) {
                selectCreateMyCv()
            } else if (choice == ChoiceSelected.EMAIL_IT_TO_US.toString()) {
                selectEmailToUs()
            } else if (choice == ChoiceSelected.UPLOAD_CV.toString()) {
                selectUploadCv()
            }
        }
    var showCamera = true
    var showUpload = true
    var showEmail = false
    var showCreate = false

    fun isEmailChoice(selection: String?): Boolean {
        return selection == ChoiceSelected.EMAIL_IT_TO_US.toString()
    }

    fun isCreateMyCvChoice(selection: String?): Boolean {
        return selection == ChoiceSelected.CREATE_MY_CV.toString()
    }

    fun isTakePhotoChoice(imageType: String?): Boolean {
        return imageType == ChoiceSelected.TAKE_PHOTO_OF_MY_CV.toString() || imageType == ChoiceSelected.TAKE_AN_OTHER_PHOTO_OF_MY_CV.toString()
    }

    override fun getItemType(): ChatItemType =
        ChatItemType.CV_EXTRACT

    fun selectCreateMyCv() {
        if (component != null) {
            component?.isCvUploaded = false
        }
        if (component != null) {
            component?.isCvCreated = true
        }
    }

     fun selectEmailToUs() {
        if (component != null) {
            component?.isCvUploaded = false
        }
        if (component != null) {
            component?.isCvCreated = false
        }
    }
      fun selectUploadCv() {
        if (component != null) {
            component?.isCvUploaded = true
        }
        if (component != null) {
            component?.isCvCreated = false
        }
    }

    /**
     * An empty answer maps to null, so hasFileName treats empty and missing alike.
     */
    val url: String?
        get() {
            return if (TextUtils.isEmpty(component!!.answer)) null else component!!.answer
        }

    val thumbnails: ArrayList<*>?
        get() {
            return component?.thumbnailUrls
        }

    fun setThumbnails(photos: ArrayList<*>?) {
        if (component != null) {
            component?.thumbnailUrls = photos as ArrayList<String>?
        }
    }

    /**
     * Creates the URI list on the component on first read; addThumbnail and removeThumbnail do
     * nothing until this has run once. It returns null only when component is null.
     */
    val thumbnailUrls: ArrayList<Uri>?
        get() {
            if (component?.photoTakenURiPath == null) {
                if (component != null) {
                    component?.photoTakenURiPath = java.util.ArrayList<Uri>()
                }
            }

             return component?.photoTakenURiPath
        }

    fun addThumbnail(uri: Uri) {
        if (component != null) {
            if (component?.photoTakenURiPath != null) {

                 component?.photoTakenURiPath?.add(uri)
            }
        }
    }

    /**
     * removeAt throws for a position outside the list.
     */
    fun removeThumbnail(position: Int) {
        if (component != null) {
            if (component?.photoTakenURiPath != null) {

                 component?.photoTakenURiPath?.removeAt(position)
            }
        }
    }

    /**
     * Marks the component answered as well as storing the value, which uploadSummary depends on.
     */
    override fun onValueChanged(value: String?) {
        component!!.isAnswered = true
        component!!.answer = value
    }

    fun hasFileName(): Boolean {
        return !TextUtils.isEmpty(url)
    }

    /**
     * Reads isCvUploaded, while setRequired writes the separate extractionSuccessful flag.
     */
    fun isRequired(): Boolean {
        return component?.isCvUploaded!!
    }

    fun setRequired(required: Boolean?) {
        component!!.extractionSuccessful = required!!

    }

    val isConfirmed: Boolean
        get() = component?.isAnswerComplete!!

    val visibility: Int
        get() = if (component?.isAnswerComplete!!) View.GONE else View.VISIBLE

    fun getPreviewVisibility(): Int {
        return if (TextUtils.isEmpty(component!!.originalFileName)) View.GONE else View.VISIBLE
    }

    fun setOriginalFileName(originalFileName: String?) {
        component!!.originalFileName = originalFileName
    }

    val uploadedFileName: String
        get() = AndroidHelper.appContext.getString(R.string.uploaded_file_name, component!!.originalFileName)

    /**
     * Empty until the component is answered. With, e.g., 3 thumbnail URLs it builds a sentence
     * from the uploaded_photos plural for 3, and with none it returns the uploaded file name line.
     * The count comes from thumbnailUrls, not the taken-photo URIs.
     */
    val uploadSummary: String
        get() {
            if (component!!.isAnswered) {
                if (component?.thumbnailUrls?.size ?: 0 > 0) {
                    return " You have successfully uploaded " + AndroidHelper.appContext.getResources().getQuantityString(R.plurals.uploaded_photos, component?.thumbnailUrls?.size!!, component?.thumbnailUrls?.size) + " of your cv"
                } else {
                    return uploadedFileName
                }
            }
            return ""
        }
}
