/*
 * Gson model for a response whose data object holds one quote record: an id, title and
 * description, a published value, creation and update timestamps, and a set of notification fields
 * (action, publish time, type, receiver, published date) plus a status.
 */
package com.calrito.dashboard.dailyQoutes.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InspirationQoutesBean {

    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("success")
    @Expose
    public String success;

    public class Data {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("description")
        @Expose
        public String description;
        /**
         * Read as an Integer, while every other field of this record is a String.
         */
        @SerializedName("published")
        @Expose
        public Integer published;
        /**
         * Timestamps and dates are kept as the raw Strings from the JSON, so any date parsing is
         * left to the caller.
         */
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("notification_action")
        @Expose
        public String notificationAction;
        @SerializedName("notification_publish_time")
        @Expose
        public String notificationPublishTime;
        @SerializedName("notification_type")
        @Expose
        public String notificationType;
        @SerializedName("notification_receiver")
        @Expose
        public String notificationReceiver;
        @SerializedName("notification_published_date")
        @Expose
        public String notificationPublishedDate;
        @SerializedName("status")
        @Expose
        public String status;

    }

}
