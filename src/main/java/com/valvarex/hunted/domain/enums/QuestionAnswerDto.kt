package com.valvarex.hunted.domain.enums

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Only the empty primary constructor is parcelled; properties declared in the body are not written.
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
     * JVM transient: java.io serialization skips this flag, so it reads back as false after a
     * round trip.
     */
    @Transient
    var isSelected: Boolean = false  // Tracks if this question is selected

    override fun toString(): String =
        "ClassPojo [question = $question+]\nansweris$answers"
}
