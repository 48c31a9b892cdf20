/*
 * Parcelable record holding a chat edit type, item index, edit flag and optional upload response.
 */
package com.valvarex.hunted.chatbot.julie

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileEditModel(val chatEditType:String, val index:Int, val isEditMode:Boolean, val fileUploadResponse:String? = null) : Parcelable
