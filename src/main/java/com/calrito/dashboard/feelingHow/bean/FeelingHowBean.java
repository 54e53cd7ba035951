/*
 * Gson model for a response carrying a success field and a list of feeling options, each with an
 * id, a name, an image URL and a smiley value.
 */
package com.calrito.dashboard.feelingHow.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeelingHowBean {

    @SerializedName("success")
    @Expose
    public String success;
    /**
     * Stays null when the JSON has no data key, so check before iterating.
     */
    @SerializedName("data")
    @Expose
    public List<Data> data = null;

    public class Data {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("image_url")
        @Expose
        public String imageUrl;
        @SerializedName("smiley_value")
        @Expose
        public Integer smileyValue;

    }

}
