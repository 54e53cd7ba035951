/*
 * Holds a parsed JSON reply of reflection history: a success string and a list of entries, each
 * naming a video with its URL and ids plus two lists of takeaway strings, one under user_takeaways
 * and one under calrito_takeaways.
 */
package com.calrito.dashboard.mainView.journal.reflections.history.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SummaryHistoryBean {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("video_name")
        @Expose
        public String videoName;
        @SerializedName("video_url")
        @Expose
        public String videoUrl;
        /**
         * This key is camelCase, unlike the snake_case keys around it, so the annotation must keep
         * that exact spelling.
         */
        @SerializedName("videoID")
        @Expose
        public Integer videoID;
        /**
         * Each takeaway list stays null when its key is missing, so callers check for null before
         * reading entries.
         */
        @SerializedName("user_takeaways")
        @Expose
        public List<String> userTakeaways = null;
        @SerializedName("calrito_takeaways")
        @Expose
        public List<String> calritoTakeaways = null;
        @SerializedName("uservideo_id")
        @Expose
        public Integer uservideoId;

    }

}
