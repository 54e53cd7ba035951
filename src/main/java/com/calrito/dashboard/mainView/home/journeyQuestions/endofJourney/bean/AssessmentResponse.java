/*
 * Parses a reply holding a list of named entries, each with three free-text subjective answers and
 * a creation time kept as text.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.endofJourney.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssessmentResponse {

    @SerializedName("success")
    @Expose
    public String success;
    /**
     * Null, not empty, when the key is missing; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    public List<Datum> data;

    public class Datum {

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("subjective_answer_1")
        @Expose
        public String subjectiveAnswer1;
        @SerializedName("subjective_answer_2")
        @Expose
        public String subjectiveAnswer2;
        @SerializedName("subjective_answer_3")
        @Expose
        public String subjectiveAnswer3;
        @SerializedName("created_at")
        @Expose
        public String createdAt;

    }

}
