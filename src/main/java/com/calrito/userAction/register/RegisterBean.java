/*
 * Gson model for a registration response: the JSON object under "success" fills the inner Success,
 * each field taking the key named in its SerializedName.
 */
package com.calrito.userAction.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterBean {

    @SerializedName("success")
    @Expose
    public Success success;

    public class Success {

        @SerializedName("name")
        @Expose
        public String name;
        /**
         * The JSON key "partial_token" is stored in the field named token.
         */
        @SerializedName("partial_token")
        @Expose
        public String token;
        @SerializedName("register_type")
        @Expose
        public String registerType;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        /**
         * Kept as a String, so the JSON value is not converted to a boolean the way
         * hasSuggestedJourney is.
         */
        @SerializedName("isEmailVerified")
        @Expose
        public String isEmailVerified;
        @SerializedName("has_suggested_journey")
        @Expose
        public Boolean hasSuggestedJourney;
        @SerializedName("user_unique_custom_id")
        @Expose
        public String userUniqueCustomId;
    }

}
