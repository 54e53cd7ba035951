/*
 * Parses the summary of a previous daily session: two lists of text plus a video's URL, name and
 * two ids, wrapped in a success marker and one Data object.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.previousdailysessionSummary;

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

        /**
         * The explicit null equals the default; either list stays null when its key is absent, so
         * guard before iterating.
         */
        @SerializedName("calrito_takeaways")
        @Expose
        public List<String> calritoTakeaways = null;
        @SerializedName("user_takeaways")
        @Expose
        public List<String> userTakeaways = null;
        @SerializedName("video_url")
        @Expose
        public String videoUrl;
        @SerializedName("uservideo_id")
        @Expose
        public Integer uservideoId;
        @SerializedName("video_name")
        @Expose
        public String videoName;
        @SerializedName("videoID")
        @Expose
        public Integer videoID;

    }

}
