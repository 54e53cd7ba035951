/*
 * Holds a parsed JSON reply of explainer media: a success string and a list of entries, each with
 * name, teaser and video links, ids, viewing data, a linked recommended flow video and a media
 * type.
 */
package com.calrito.dashboard.mainView.library.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExplainerResponse {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("data")
    @Expose
    public List<Datum> data;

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
        /**
         * uservideoId is a separate id from videoID, read from its own key.
         */
        @SerializedName("uservideo_id")
        @Expose
        public Integer uservideoId;
        @SerializedName("last_viewed")
        @Expose
        public String lastViewed;
        /**
         * The view count here is an Integer, unlike the String view count in the flow reply, so
         * the two cannot be handled by the same code.
         */
        @SerializedName("videos_view_count")
        @Expose
        public Integer videosViewCount;
        /**
         * These three fields describe one linked video, read from keys sharing the
         * recommended_flow_video prefix.
         */
        @SerializedName("recommended_flow_video_id")
        @Expose
        public Integer recommendedFlowVideoId;
        @SerializedName("recommended_flow_video_name")
        @Expose
        public String recommendedFlowVideoName;
        @SerializedName("recommended_flow_video_url")
        @Expose
        public String recommendedFlowVideoUrl;
        @SerializedName("media_type")
        @Expose
        public String mediaType;

    }

}
