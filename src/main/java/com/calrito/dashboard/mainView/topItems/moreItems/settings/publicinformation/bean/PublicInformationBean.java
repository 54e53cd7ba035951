/*
 * Parses one user's public profile: username, age, gender, location and a public image, plus a
 * status string for each of age, gender and location. Gson fills each field from its
 * @SerializedName key, leaving it null when the key is absent.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.publicinformation.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PublicInformationBean {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("data")
    @Expose
    public Data data;
    public class Data {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("user_id")
        @Expose
        public Integer userId;
        @SerializedName("username")
        @Expose
        public String username;
        /**
         * Age is text, not a number, so parse it before any numeric use.
         */
        @SerializedName("age")
        @Expose
        public String age;
        @SerializedName("gender")
        @Expose
        public String gender;
        @SerializedName("location")
        @Expose
        public String location;
        @SerializedName("public_image")
        @Expose
        public String publicImage;
        /**
         * Each status string pairs with the field of the same prefix; its values are kept as raw
         * text and not interpreted here.
         */
        @SerializedName("age_status")
        @Expose
        public String ageStatus;
        @SerializedName("gender_status")
        @Expose
        public String genderStatus;
        @SerializedName("location_status")
        @Expose
        public String locationStatus;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;

    }
}
