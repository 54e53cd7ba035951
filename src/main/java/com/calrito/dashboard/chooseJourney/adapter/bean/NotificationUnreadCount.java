/*
 * Holds the parsed reply for the unread-notification count: a success flag kept as text and a
 * nested object with one boxed count, which stays null if the key is missing.
 */
package com.calrito.dashboard.chooseJourney.adapter.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationUnreadCount {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        @SerializedName("notifications_unread_count")
        @Expose
        public Integer notificationsUnreadCount;
    }
}
