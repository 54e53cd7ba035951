/*
 * Holds the parsed server reply for one end-of-journey media item: a success marker plus a single
 * Data object with its links, descriptive text, counters and timestamps. Gson fills each field by
 * matching the JSON key named in its @SerializedName, and @Expose keeps the field in play when
 * Gson is set to require that annotation. Any key missing from the JSON leaves its field null.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.bean.endOfJourney;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EndOfJourneyVideoBean {


    /**
     * Typed String, so a JSON boolean or number here arrives as its text form and callers must
     * compare strings, not booleans.
     */
    @SerializedName("success")
    @Expose
    public String success;
    /**
     * Null when the reply has no data key or it is JSON null, so check it before reading any Data
     * field.
     */
    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("url")
        @Expose
        public String url;
        @SerializedName("audio_file")
        @Expose
        public String audioFile;
        @SerializedName("api_keys")
        @Expose
        public String apiKeys;
        @SerializedName("api_secret")
        @Expose
        public String apiSecret;
        @SerializedName("recommended_flow")
        @Expose
        public String recommendedFlow;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("notification_text")
        @Expose
        public String notificationText;
        /**
         * Boxed Integer, like the free-member field below: an absent key gives null, and unboxing
         * that to int throws NullPointerException.
         */
        @SerializedName("available_for_premium_members")
        @Expose
        public Integer availableForPremiumMembers;
        @SerializedName("available_for_free_members")
        @Expose
        public Integer availableForFreeMembers;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("media_mastercol")
        @Expose
        public String mediaMastercol;
        @SerializedName("media_teaser_url")
        @Expose
        public String mediaTeaserUrl;
        /**
         * Timestamps stay as raw server text; nothing here parses them into dates.
         */
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("media_file")
        @Expose
        public String mediaFile;
        @SerializedName("pdf_file")
        @Expose
        public String pdfFile;
        @SerializedName("explainer_journal_answer_1")
        @Expose
        public String explainerJournalAnswer1;
        @SerializedName("explainer_journal_answer_2")
        @Expose
        public String explainerJournalAnswer2;
        @SerializedName("explainer_journal_answer_3")
        @Expose
        public String explainerJournalAnswer3;

    }

}
