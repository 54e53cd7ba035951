/*
 * Holds a parsed JSON reply of end-of-journey review answers: a flag read from the key "new", a
 * success string, and a list of records. Each record carries numeric ids for the row, user and
 * question, three review answers, the question text and creation and update times as strings.
 */
package com.calrito.dashboard.mainView.journal.endofJourneyQuestion.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EndOfJourneyBean {

    /**
     * The key "new" is a Java keyword, so it maps onto newData; being a Boolean object, it stays
     * null when the key is absent rather than defaulting to false.
     */
    @SerializedName("new")
    @Expose
    public Boolean newData;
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
        @SerializedName("user_id")
        @Expose
        public Integer userId;
        @SerializedName("question_id")
        @Expose
        public Integer questionId;
        @SerializedName("review_answer_1")
        @Expose
        public String reviewAnswer1;
        @SerializedName("review_answer_2")
        @Expose
        public String reviewAnswer2;
        @SerializedName("review_answer_3")
        @Expose
        public String reviewAnswer3;
        @SerializedName("review_question")
        @Expose
        public String reviewQuestion;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;

    }

}
