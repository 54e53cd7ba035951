package com.calrito.others.vimeoData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson bean for a Vimeo video's text tracks (GET /videos/{id}/texttracks); data is null or empty
 * when the video has no subtitles.
 */
public class VimeoVideoSubtitles {

    /**
     * Taken as sent. Nothing here ties it to data's size.
     */
    @SerializedName("total")
    @Expose
    public Integer total;

    /**
     * Null when the reply lacks data, so callers check for both null and empty.
     */
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("uri")
        @Expose
        public String uri;

        /**
         * Boxed Boolean, null when absent. Unboxing it in a condition would throw.
         */
        @SerializedName("active")
        @Expose
        public Boolean active;

        /**
         * "subtitles" or "captions".
         */
        @SerializedName("type")
        @Expose
        public String type;

        @SerializedName("language")
        @Expose
        public String language;

        /**
         * The WebVTT file of the track.
         */
        @SerializedName("link")
        @Expose
        public String link;

        @SerializedName("name")
        @Expose
        public String name;

    }

}
