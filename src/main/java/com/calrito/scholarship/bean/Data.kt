/*
 * Holds one scholarship question as parsed by Gson, with each field bound to its JSON key.
 */
package com.calrito.scholarship.bean

import com.google.gson.annotations.SerializedName

/**
 * subjectiveCharacterLimit stays a string and is parsed to an int only when a subjective question
 * is bound.
 */
data class Data(

	@field:SerializedName("answers")
	val answers: ArrayList<String>,

	@field:SerializedName("created_at")
	val createdAt: String,

	@field:SerializedName("description")
	val description: String,

	@field:SerializedName("display_order")
	val displayOrder: Int,

	@field:SerializedName("id")
	val id: Int,

	@field:SerializedName("name")
	val name: String,

	@field:SerializedName("scholarship_answer_type")
	val scholarshipAnswerType: String,

	@field:SerializedName("status")
	val status: String,
	@field:SerializedName("subjective_character_limit")
	val subjectiveCharacterLimit: String,

	@field:SerializedName("updated_at")
	val updatedAt: String
)
