/*
 * Response wrapper: a success value and the list of Data questions.
 */
package com.calrito.scholarship.bean

import com.google.gson.annotations.SerializedName

data class ScholarshipQuestions(

	@field:SerializedName("data")
	val data: List<Data>,

	@field:SerializedName("success")
	val success: String
)
