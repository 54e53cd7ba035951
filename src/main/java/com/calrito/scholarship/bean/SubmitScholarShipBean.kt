/*
 * One answer to submit: question id, question name, answer text and display order.
 */
package com.calrito.scholarship.bean

data class SubmitScholarShipBean(
     val question_id: String,
     val question_name: String,
     val answer: String,
     val displayOrder: Int

)
