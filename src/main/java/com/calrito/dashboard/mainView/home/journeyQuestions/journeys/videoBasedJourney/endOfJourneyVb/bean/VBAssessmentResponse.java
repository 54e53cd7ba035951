/*
 * Holds a parsed JSON reply for a video-based assessment, shaped the same as the question-based
 * one: a success string plus a list of entries, each with a name, three subjective answers and a
 * creation time as strings.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfJourneyVb.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VBAssessmentResponse {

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
