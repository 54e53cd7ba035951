/*
 * Holds the Gson-parsed reply of the release notifications list: a success flag, and a data object
 * carrying the paging counters plus the release notes of one page. @SerializedName maps each field
 * to its JSON key, so a Java name can differ from the key.
 */
package com.calrito.dashboard.mainView.topItems.updates.views.releaseNotifications.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response of api/get_releases_notifications_list: one page of release notes with the
 * paging counters.
 */
public class ReleaseNotificationBean {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        @SerializedName("total")
        @Expose
        public Integer total;
        @SerializedName("per_page")
        @Expose
        public Integer perPage;
        @SerializedName("current_page")
        @Expose
        public Integer currentPage;
        @SerializedName("last_page")
        @Expose
        public Integer lastPage;
        /**
         * Null when the reply carries no data array, so callers need a null check before
         * iterating.
         */
        @SerializedName("data")
        @Expose
        public List<Datum> data = null;

    }

    public class Datum {

        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("description")
        @Expose
        public String description;
        /**
         * "yyyy-MM-dd".
         */
        @SerializedName("notification_published_date")
        @Expose
        public String notificationPublishedDate;

    }
}
