/*
 * Holds a parsed JSON reply of media details: a success string and a list of entries, each with a
 * name, teaser, video id and link, PDF and audio links and a media type.
 */
package com.calrito.dashboard.mainView.library.fragment.deeplink.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaDetailsBean {

    @SerializedName("success")
    @Expose
    public String success;
    /**
     * The list is null when the key is missing, so callers check before reading its first entry.
     */
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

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
