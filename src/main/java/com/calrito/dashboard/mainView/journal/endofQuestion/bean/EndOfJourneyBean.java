/*
 * Parses a list of stored review entries, each tying a user id and question id to a review
 * question and three answer strings, with server timestamps kept as text. Gson matches each field
 * to the JSON key in its @SerializedName.
 */
package com.calrito.dashboard.mainView.journal.endofQuestion.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EndOfJourneyBean {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;
    public class Datum {

        @SerializedName("id")
        @Expose
        public Integer id;
        /**
         * Boxed ids are null when missing; compare them with equals(), since == on Integer
         * compares references outside the small cached range.
         */
        @SerializedName("user_id")
        @Expose
        public Integer userId;
        @SerializedName("question_id")
        @Expose
        public Integer questionId;
        @SerializedName("review_question")
        @Expose
        public String reviewQuestion;
        @SerializedName("review_answer_1")
        @Expose
        public String reviewAnswer1;
        @SerializedName("review_answer_2")
        @Expose
        public String reviewAnswer2;
        @SerializedName("review_answer_3")
        @Expose
        public String reviewAnswer3;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;

    }

}
