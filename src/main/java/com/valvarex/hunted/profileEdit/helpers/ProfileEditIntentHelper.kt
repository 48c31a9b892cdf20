/*
 * Builds intents for the profile screens' navigation targets, each created against the application
 * context from AndroidHelper. Edit intents go to JulieNewChatActivity and carry the item type,
 * index, a post-purpose flag and a ProfileEditModel. The upload variant builds the same intent,
 * then replaces that model with one that holds the upload response.
 */
package com.valvarex.hunted.profileEdit.helpers

import android.content.Intent

import com.valvarex.hunted.account.setting.AccountSetting
import com.valvarex.hunted.chatbot.julie.JulieNewChatActivity
import com.valvarex.hunted.chatbot.julie.ProfileEditModel
import com.valvarex.hunted.photo_picker.PictureProTip
import com.valvarex.hunted.sharecv.ShareCv
import com.valvarex.hunted.util.AndroidHelper

object ProfileEditIntentHelper {
    private fun createEditIntent(type: EditProfileItemType, index: Int): Intent {
        return Intent(AndroidHelper.appContext, JulieNewChatActivity::class.java).apply {
            putExtra("chat_edit_type", type)
            putExtra("chat_index_number", index)
            putExtra("chat_post_purpose", true)
            // This model carries the enum's name rather than the enum itself, along with the same
            // index and flag.
            putExtra("editProfile", ProfileEditModel(type.name, index, true))
        }
    }

    @JvmStatic
    fun createPictureProTipIntent(position: Int): Intent {
        return Intent(AndroidHelper.appContext, PictureProTip::class.java).apply {
            // The position travels as a String, so the receiver must read it with getStringExtra.
            putExtra("position", position.toString())
            // If PictureProTip is already on top of the stack it is reused through onNewIntent; if
            // it is lower down, the activities above it are cleared.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    }

    @JvmStatic
    fun createShareCvIntent(shouldOpenFilechooser: Boolean, onlyViewCvMode: Boolean): Intent {
        return Intent(AndroidHelper.appContext, ShareCv::class.java).apply {
            putExtra("should_open_filechooser", shouldOpenFilechooser)
            putExtra("onlyviewcvmode", onlyViewCvMode)
        }
    }

    @JvmStatic
    fun createEditProfileIntent(type: EditProfileItemType, index: Int): Intent {
        return createEditIntent(type, index)
    }

    @JvmStatic
    fun createEditProfileIntentWithUpload(type: EditProfileItemType, index: Int, fileUploadResponse: String?): Intent {
        return createEditIntent(type, index).apply {
            // Reusing the "editProfile" key overwrites the model that createEditIntent stored.
            putExtra("editProfile", ProfileEditModel(type.name, index, true, fileUploadResponse))
            putExtra("file_upload_response", fileUploadResponse)
        }
    }

    @JvmStatic
    fun createAccountSettingIntent(): Intent {
        return Intent(AndroidHelper.appContext, AccountSetting::class.java)
    }
}
