/*
 * Gson model for a paged list response: each entry has a list of sizes (width, height, a plain
 * link and a link with a play button) plus a type, an active flag, a URI and a resource key, while
 * the outer object adds page, per-page, total and paging links.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestVimeothumbnail {

    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    @SerializedName("page")
    @Expose
    public Integer page;

    @SerializedName("per_page")
    @Expose
    public Integer perPage;

    @SerializedName("paging")
    @Expose
    public Paging paging;

    @SerializedName("total")
    @Expose
    public Integer total;

    public class Datum {

        /**
         * Null when the entry has no sizes key, so check before iterating.
         */
        @SerializedName("sizes")
        @Expose
        public List<Size> sizes = null;

        @SerializedName("type")
        @Expose
        public String type;

        @SerializedName("active")
        @Expose
        public Boolean active;

        @SerializedName("uri")
        @Expose
        public String uri;

        @SerializedName("resource_key")
        @Expose
        public String resourceKey;

    }

    public class Paging {

        /**
         * Typed as Object, so Gson stores whatever JSON value arrives, such as a String, a Double,
         * a map or null, and callers must check the type before use.
         */
        @SerializedName("next")
        @Expose
        public Object next;

        @SerializedName("last")
        @Expose
        public String last;

        @SerializedName("first")
        @Expose
        public String first;

        @SerializedName("previous")
        @Expose
        public Object previous;

    }

    public class Size {

        @SerializedName("width")
        @Expose
        public Integer width;

        @SerializedName("link_with_play_button")
        @Expose
        public String linkWithPlayButton;

        @SerializedName("link")
        @Expose
        public String link;

        @SerializedName("height")
        @Expose
        public Integer height;

    }

}
