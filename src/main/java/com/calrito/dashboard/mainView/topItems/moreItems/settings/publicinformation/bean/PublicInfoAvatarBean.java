/*
 * Parses a list of avatar images, each with an id, image URL and name, under the usual success
 * marker.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.publicinformation.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PublicInfoAvatarBean {

    @SerializedName("success")
    @Expose
    public String success;
    /**
     * Stays null when the key is missing, so check before iterating.
     */
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("image_url")
        @Expose
        public String imageUrl;
        @SerializedName("name")
        @Expose
        public String name;

    }
}
