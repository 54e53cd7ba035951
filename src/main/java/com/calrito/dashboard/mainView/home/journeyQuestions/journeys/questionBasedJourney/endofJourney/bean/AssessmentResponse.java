/*
 * Holds a parsed JSON reply for an assessment: a success string and a list of entries, each with a
 * name, three subjective answers and a creation time, all kept as strings. Gson fills each field
 * from the key named in its @SerializedName annotation.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssessmentResponse {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("data")
    @Expose
    public List<Datum> data;

    public class Datum {

        @SerializedName("name")
        @Expose
        public String name;
        /**
         * The three answers are separate fields rather than a list, so each reads its own numbered
         * key; a missing key leaves that field null.
         */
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
