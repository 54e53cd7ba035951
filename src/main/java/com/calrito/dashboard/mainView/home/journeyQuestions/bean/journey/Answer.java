/*
 * Maps one answer option of a journey question from JSON: the answer's label plus the item and
 * video details that go with choosing it. It implements Serializable so instances can go through
 * Java serialization, and every field is a String or Integer, both serializable.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.bean.journey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Answer implements Serializable {

    @SerializedName("answerID")
    @Expose
    public Integer answerID;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("next_item_type")
    @Expose
    public String nextItemType;
    /**
     * Boxed, like answerID and milestoneVideoId: null when the key is absent, so check it before
     * unboxing.
     */
    @SerializedName("next_item_id")
    @Expose
    public Integer nextItemId;
    @SerializedName("video_name")
    @Expose
    public String videoName;
    @SerializedName("video_info")
    @Expose
    public String videoInfo;
    @SerializedName("video_type")
    @Expose
    public String videoType;
    @SerializedName("milestone_video_id")
    @Expose
    public Integer milestoneVideoId;
    @SerializedName("milestone_next_item_type")
    @Expose
    public String milestoneNextItemType;
    @SerializedName("flow_video_url")
    @Expose
    public String flowVideoUrl;



}
