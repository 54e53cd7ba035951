/*
 * Gson model for a response holding a success field and a nested data object whose only field is
 * the unread notification count.
 */
package com.calrito.dashboard.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationUnreadCount {

    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("success")
    @Expose
    public String success;

    public class Data {

        @SerializedName("notifications_unread_count")
        @Expose
        public Integer notificationsUnreadCount;

    }
}
