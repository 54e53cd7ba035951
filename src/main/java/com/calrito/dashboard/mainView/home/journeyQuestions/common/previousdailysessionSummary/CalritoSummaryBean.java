/*
 * Maps a summary reply for one video session: the video's id, name and URL, the user video id, and
 * two lists of takeaway strings, one read from user_takeaways and one from calrito_takeaways.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.common.previousdailysessionSummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalritoSummaryBean {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        @SerializedName("videoID")
        @Expose
        public Integer videoID;
        @SerializedName("video_name")
        @Expose
        public String videoName;
        @SerializedName("video_url")
        @Expose
        public String videoUrl;
        @SerializedName("uservideo_id")
        @Expose
        public Integer uservideoId;
        /**
         * Starts as null and stays null when the key is missing, so an absent list differs from an
         * empty one.
         */
        @SerializedName("user_takeaways")
        @Expose
        public List<String> userTakeaways = null;
        @SerializedName("calrito_takeaways")
        @Expose
        public List<String> calritoTakeaways = null;

    }
}
