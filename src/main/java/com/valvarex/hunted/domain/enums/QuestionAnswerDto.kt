/*
 * Carries one question with its string-typed flags and answer list, and passes it between Android
 * components as a Parcelable. The companion Parceler replaces generated parceling: write stores
 * each field in a fixed sequence, and create reads them back in that same sequence onto a fresh
 * instance.
 */
package com.valvarex.hunted.domain.enums

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

// Properties declared in the body are written and read by the companion Parceler.
@Parcelize
class QuestionAnswerDto : Parcelable {

    var id: String? = null
    var isMandatory: String? = null
    var question: String? = null
    var typeOfQuestion: String? = null
    var active: String? = null

    /**
     * Holds the possible answers for this question.
     */
    var answers: MutableList<String> = ArrayList()

    /**
     * Although it is marked transient, the companion Parceler still writes and restores this flag.
     */
    @Transient
    var isSelected: Boolean = false  // Tracks if this question is selected

    override fun toString(): String =
        "ClassPojo [question = $question+]\nansweris$answers"

    companion object : Parceler<QuestionAnswerDto> {
        /**
         * The field order here must match create exactly, because Parcel keeps no field names and
         * a swap would misassign values.
         */
        override fun QuestionAnswerDto.write(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(isMandatory)
            parcel.writeString(question)
            parcel.writeString(typeOfQuestion)
            parcel.writeString(active)
            parcel.writeStringList(answers)
            parcel.writeInt(if (isSelected) 1 else 0)
        }

        override fun create(parcel: Parcel): QuestionAnswerDto = QuestionAnswerDto().apply {
            id = parcel.readString()
            isMandatory = parcel.readString()
            question = parcel.readString()
            typeOfQuestion = parcel.readString()
            active = parcel.readString()
            // Falls back to an empty list so that answers stays non-null.
            answers = parcel.createStringArrayList() ?: ArrayList()
            isSelected = parcel.readInt() != 0
        }
    }
}
