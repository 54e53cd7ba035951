package com.calrito.dashboard.mainView.topItems.updates.views.evNotification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response of api/user_ev_notification_list: one page of the insight notifications of a
 * journey.
 */
public class EvNotificationBean {

    /**
     * The flag arrives as a String, not a boolean.
     */
    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("data")
    @Expose
    public Data data;

    /**
     * Unlike the other notification lists, this one carries no paging counters.
     */
    public class Data {

        /**
         * Stays null if the response has no data array.
         */
        @SerializedName("data")
        @Expose
        public List<Datum> data = null;

    }

    public class Datum {

        /**
         * Name of the insight video the notification is about.
         */
        @SerializedName("media_name")
        @Expose
        public String mediaName;
        @SerializedName("notification_text")
        @Expose
        public String notificationText;
        /**
         * "yyyy-MM-dd HH:mm:ss".
         */
        @SerializedName("created_at")
        @Expose
        public String createdAt;

    }
}
