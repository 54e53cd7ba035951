/*
 * Holds a parsed JSON reply for one mood video: a success string and a single data object with the
 * same media fields as a media details entry.
 */
package com.calrito.dashboard.mainView.library.fragment.deeplink.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoodVideoBean {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        @SerializedName("media_name")
        @Expose
        public String mediaName;
        @SerializedName("media_teaser_url")
        @Expose
        public String mediaTeaserUrl;
        @SerializedName("videoID")
        @Expose
        public Integer videoID;
        @SerializedName("video_url")
        @Expose
        public String videoUrl;
        @SerializedName("pdf_file")
        @Expose
        public String pdfFile;
        @SerializedName("audio_file")
        @Expose
        public String audioFile;
        @SerializedName("media_type")
        @Expose
        public String mediaType;

    }

}
