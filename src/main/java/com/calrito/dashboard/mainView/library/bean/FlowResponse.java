/*
 * Holds a parsed JSON reply of flow media split into free and premium lists, each entry carrying a
 * name, last view, ids, teaser and description, availability flags, video, audio and PDF links and
 * a media type.
 */
package com.calrito.dashboard.mainView.library.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlowResponse {

    @SerializedName("success")
    @Expose
    public String success;
    /**
     * Both lists start null and stay null when their key is missing, so callers must check before
     * iterating.
     */
    @SerializedName("free_data")
    @Expose
    public List<FreeFlowsDatum> freeFlowsData = null;
    /**
     * The premium list reuses FreeFlowsDatum as its element type, so both lists share one shape.
     */
    @SerializedName("premium_data")
    @Expose
    public List<FreeFlowsDatum> premiumFlowsData = null;

    public class FreeFlowsDatum {

        @SerializedName("media_name")
        @Expose
        public String mediaName;
        @SerializedName("last_viewed")
        @Expose
        public String lastViewed;
        @SerializedName("videoID")
        @Expose
        public Integer videoID;
        @SerializedName("media_teaser_url")
        @Expose
        public String mediaTeaserUrl;
        /**
         * The view count is a String here, so arithmetic on it needs parsing first.
         */
        @SerializedName("video_view_count")
        @Expose
        public String videoViewCount;
        @SerializedName("description")
        @Expose
        public String description;
        /**
         * Availability arrives as Integer values, and an absent key leaves null, which fails if
         * unboxed.
         */
        @SerializedName("available_for_free_members")
        @Expose
        public Integer availableForFreeMembers;
        @SerializedName("available_for_premium_members")
        @Expose
        public Integer availableForPremiumMembers;
        @SerializedName("video_url")
        @Expose
        public String videoUrl;
        @SerializedName("audio_file")
        @Expose
        public String audioFile;
        @SerializedName("pdf_file")
        @Expose
        public String pdfFile;
        @SerializedName("media_type")
        @Expose
        public String mediaType;

    }

}
