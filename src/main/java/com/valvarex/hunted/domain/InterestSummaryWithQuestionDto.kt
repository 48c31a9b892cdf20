/*
 * Holds a user's id, the job ids they showed interest in, and their answers to questions, as a
 * Parcelable that can travel between Android components.
 */
package com.valvarex.hunted.domain

import android.os.Parcelable
import com.valvarex.hunted.domain.enums.QuestionAnswerDto
import kotlinx.parcelize.Parcelize

@Parcelize
class   InterestSummaryWithQuestionDto(
    var userId: String? = null,
    var jobIds: List<String>? = null,
    @get:JvmName("getquestionsAndAnswers")
    @set:JvmName("setquestionsAndAnswers")
    var questionsAndAnswers: ArrayList<QuestionAnswerDto>? = null
) : Parcelable {

    /**
     * The text leaves out questionsAndAnswers and keeps the older InterestSummaryDto label.
     */
    override fun toString(): String {
        return "InterestSummaryDto{userId='$userId', jobIds=$jobIds}"
    }
}
