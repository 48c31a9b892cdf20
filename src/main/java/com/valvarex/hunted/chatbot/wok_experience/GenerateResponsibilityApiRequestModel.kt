/*
 * A Parcelable request body that carries a micro role and a company name for responsibility
 * generation.
 */
package com.valvarex.hunted.chatbot.wok_experience

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenerateResponsibilityApiRequestModel(private var micro: String,
                                                 private var company: String) : Parcelable
