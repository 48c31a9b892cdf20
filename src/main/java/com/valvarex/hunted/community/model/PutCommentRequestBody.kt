/*
 * Request body for sending a comment, with parentCommentId serialized under JSON key parent.
 */
package com.valvarex.hunted.community.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class PutCommentRequestBody : Parcelable {
    var body: String? = null

    @SerializedName("parent")
    var parentCommentId: String? = null
}
