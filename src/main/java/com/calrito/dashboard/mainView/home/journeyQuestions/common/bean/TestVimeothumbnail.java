/*
 * Models a paged JSON list of thumbnail entries: totals and page numbers, a paging block with
 * links, and a list whose entries each hold several sized images. Lists start as null and stay
 * null when their key is absent, so callers must check before iterating.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.common.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestVimeothumbnail {

    @SerializedName("total")
    @Expose
    public Integer total;
    @SerializedName("page")
    @Expose
    public Integer page;
    @SerializedName("per_page")
    @Expose
    public Integer perPage;
    @SerializedName("paging")
    @Expose
    public Paging paging;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("sizes")
        @Expose
        public List<Size> sizes = null;
        @SerializedName("uri")
        @Expose
        public String uri;
        @SerializedName("resource_key")
        @Expose
        public String resourceKey;
        @SerializedName("active")
        @Expose
        public Boolean active;

    }

    public class Paging {

        /**
         * Typed as Object so Gson accepts whatever the key holds, such as null or a string, and
         * yields a generic value that callers must cast.
         */
        @SerializedName("next")
        @Expose
        public Object next;
        @SerializedName("previous")
        @Expose
        public Object previous;
        @SerializedName("first")
        @Expose
        public String first;
        @SerializedName("last")
        @Expose
        public String last;

    }

    public class Size {

        /**
         * Width and height are boxed, so either may be null when a size entry leaves it out.
         */
        @SerializedName("width")
        @Expose
        public Integer width;
        @SerializedName("height")
        @Expose
        public Integer height;
        @SerializedName("link")
        @Expose
        public String link;
        @SerializedName("link_with_play_button")
        @Expose
        public String linkWithPlayButton;

    }

}
