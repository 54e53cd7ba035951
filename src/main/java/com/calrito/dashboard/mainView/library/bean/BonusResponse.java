/*
 * Parses the library's bonus media list, where each Datum describes one item with its video,
 * audio, PDF and teaser links and a type string.
 */
package com.calrito.dashboard.mainView.library.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BonusResponse {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("data")
    @Expose
    public List<Datum> data;

    public class Datum {

        @SerializedName("videoID")
        @Expose
        public Integer videoID;
        /**
         * Each link is read independently, so a missing key leaves only that one field null.
         */
        @SerializedName("video_url")
        @Expose
        public String videoUrl;
        @SerializedName("audio_file")
        @Expose
        public String audioFile;
        @SerializedName("pdf_file")
        @Expose
        public String pdfFile;
        @SerializedName("media_name")
        @Expose
        public String mediaName;
        @SerializedName("media_type")
        @Expose
        public String mediaType;
        @SerializedName("media_teaser_url")
        @Expose
        public String mediaTeaserUrl;

    }

}
