/*
 * Maps a JSON reply holding a success flag and a nested data object with a video URL and a media
 * name, all kept as strings by Gson.
 */
package com.calrito.userAction.apptutorial.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppTutorialBean {
    @Expose
    @SerializedName("success")
    public String success;
    @Expose
    @SerializedName("data")
    public Data data;
    public class Data {

        @Expose
        @SerializedName("video_url")
        public String videoUrl;
        @Expose
        @SerializedName("media_name")
        public String mediaName;

    }
}
