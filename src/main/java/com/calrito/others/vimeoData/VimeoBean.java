package com.calrito.others.vimeoData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson bean for a Vimeo video (GET /me/videos/{id}); only the playable files are read. files is
 * null when the account may not see them.
 */
public class VimeoBean {

    /**
     * Fields are left null when the reply omits them.
     */
    @SerializedName("uri")
    @Expose
    public String uri;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("duration")
    @Expose
    public Integer duration;

    /**
     * Null, not empty, when the reply has no files, so check for null before iterating.
     */
    @SerializedName("files")
    @Expose
    public List<File> files = null;

    /**
     * One rendition of the video; link is the playable URL, width is used to pick the largest.
     */
    public class File {

        @SerializedName("quality")
        @Expose
        public String quality;

        @SerializedName("type")
        @Expose
        public String type;

        /**
         * Boxed, so this is null when the reply omits it. Unboxing it to compare widths would then
         * throw.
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

        /**
         * Size in bytes.
         */
        @SerializedName("size")
        @Expose
        public Integer size;

        @SerializedName("public_name")
        @Expose
        public String publicName;

    }

}
