/*
 * Maps one assessment reply from JSON: a success flag, a question with its type, status, text and
 * timestamps, and the list of answers offered for it. Gson fills each annotated field from the key
 * named in its SerializedName.
 */
package com.calrito.userAction.assessment.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssessmentResponse {

    @Expose
    @SerializedName("question")
    public Question question;
    @Expose
    @SerializedName("success")
    public String success;
    /**
     * Starts as null and stays null when the reply has no answers key, so callers must check
     * before iterating.
     */
    @Expose
    @SerializedName("answers")
    public List<Answer> answers = null;

    public class Answer {

        @Expose
        @SerializedName("answerID")
        public Integer answerID;
        @Expose
        @SerializedName("name")
        public String name;
        /**
         * Integer fields here and in Question stay null when the key is missing or null, so
         * unboxing one into an int throws.
         */
        @Expose
        @SerializedName("next_assessment_question_id")
        public Integer nextAssessmentQuestionId;

    }

    public class Question {

        @Expose
        @SerializedName("next_ques_id")
        public Integer nextQuesId;
        @Expose
        @SerializedName("question_type")
        public String questionType;
        @Expose
        @SerializedName("status")
        public String status;
        @Expose
        @SerializedName("description")
        public String description;
        @Expose
        @SerializedName("name")
        public String name;
        /**
         * Timestamps are kept as the raw strings from the reply and are not parsed.
         */
        @Expose
        @SerializedName("updated_at")
        public String updatedAt;
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        @Expose
        @SerializedName("id")
        public Integer id;

    }

}
