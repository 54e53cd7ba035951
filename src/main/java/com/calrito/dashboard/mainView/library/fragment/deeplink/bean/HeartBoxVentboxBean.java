/*
 * Holds a parsed JSON reply with a success string and one data object carrying two tutorial
 * strings, one for ventbox and one for heartbox.
 */
package com.calrito.dashboard.mainView.library.fragment.deeplink.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HeartBoxVentboxBean {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        @SerializedName("ventbox_tutorial")
        @Expose
        public String ventboxTutorial;
        @SerializedName("heartbox_tutorial")
        @Expose
        public String heartboxTutorial;

    }

}
