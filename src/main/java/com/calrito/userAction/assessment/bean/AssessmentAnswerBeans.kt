/*
 * Pairs a question id with the answer text given for it.
 */
package com.calrito.userAction.assessment.bean

data class AssessmentAnswerBeans(
    var questionID: Int,
    var answer: String,
)
