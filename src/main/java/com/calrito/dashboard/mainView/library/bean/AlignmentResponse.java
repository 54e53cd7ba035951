/*
 * Holds a parsed JSON reply of bonus media split into free and premium lists, each entry carrying
 * a name, teaser, video, PDF and audio links, a description, availability flags and a media type.
 */
package com.calrito.dashboard.mainView.library.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlignmentResponse {

    @SerializedName("success")
    @Expose
    public String success;
    /**
     * Both lists use the same element type, PremiumMembershipBonusVideo, even for the free list,
     * so one adapter can handle either.
     */
    @SerializedName("free_data")
    @Expose
    public List<PremiumMembershipBonusVideo> freeMembershipBonusVideos;
    /**
     * Either list is null rather than empty when its key is missing from the reply.
     */
    @SerializedName("premium_data")
    @Expose
    public List<PremiumMembershipBonusVideo> premiumMembershipBonusVideos;

    public class PremiumMembershipBonusVideo {

        @SerializedName("media_name")
        @Expose
        public String mediaName;
        @SerializedName("media_teaser_url")
        @Expose
        public String mediaTeaserUrl;
        @SerializedName("videoID")
        @Expose
        public Integer videoID;
        /**
         * The video, PDF and audio links are separate fields, and an entry may leave any of them
         * null when the reply omits it.
         */
        @SerializedName("video_url")
        @Expose
        public String videoUrl;
        @SerializedName("pdf_file")
        @Expose
        public String pdfFile;
        @SerializedName("audio_file")
        @Expose
        public String audioFile;
        @SerializedName("description")
        @Expose
        public String description;
        /**
         * The availability flags arrive as integers rather than booleans, so callers compare
         * numbers, and an absent key leaves null, which fails on unboxing.
         */
        @SerializedName("available_for_free_members")
        @Expose
        public Integer availableForFreeMembers;
        @SerializedName("available_for_premium_members")
        @Expose
        public Integer availableForPremiumMembers;
        @SerializedName("media_type")
        @Expose
        public String mediaType;

    }

}
