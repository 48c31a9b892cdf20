/*
 * Mutable Parcelable data class that can be passed in a Bundle; every field has a default, so it
 * can be built with no arguments.
 */
package com.valvarex.hunted.chatbot.julie

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JobRelatedQuestion(var jobIdForCompleteApplication: String = "",var state:String? = null,var mailThreadId:String? = null,
    var isChatPostingIsForCompleteApplication:Boolean?=null,var sourceScreenName:String?=null,var sourceScreenActionName:String?=null,
    var shouldApply : Boolean = false) : Parcelable
