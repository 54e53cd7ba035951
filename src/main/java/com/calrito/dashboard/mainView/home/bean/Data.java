/*
 * Describes one journey record parsed from JSON, with ids, names, status, texts, membership,
 * visuals and free-plan limit, each key taken from @SerializedName. It implements Serializable so
 * the whole record can be written with Java serialization. Every numeric field is boxed, so a key
 * missing from the JSON leaves null rather than zero.
 */
package com.calrito.dashboard.mainView.home.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {

    @SerializedName("journeyID")
    @Expose
    public Integer journeyID;
    @SerializedName("journeyName")
    @Expose
    public String journeyName;
    @SerializedName("status")
    @Expose
    public String status;
    /**
     * The field name keeps the JSON spelling, but only the annotation fixes the key, so renaming
     * the field would not change parsing.
     */
    @SerializedName("journey_title")
    @Expose
    public String journey_title;
    @SerializedName("journey_description")
    @Expose
    public String journey_description;
    @SerializedName("membershipID")
    @Expose
    public Integer membershipID;
    @SerializedName("membershipName")
    @Expose
    public String membershipName;
    @SerializedName("journey_type")
    @Expose
    public String journeyType;
    @SerializedName("icon")
    @Expose
    public String icon;
    @SerializedName("image_url")
    @Expose
    public String imageUrl;
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("journey_background_type")
    @Expose
    public String journeyBackgroundType;
    @SerializedName("free_plan_limit")
    @Expose
    public Integer freePlanLimit;


}
