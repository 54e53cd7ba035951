/*
 * Parses a profile reply: a success marker, one Data object describing a user, and a list of
 * Membership entries returned at top level beside Data rather than inside it. Gson fills each
 * field from the JSON key in its @SerializedName, so a key renamed on the server leaves the
 * matching field null instead of failing. Nothing in this code links a Membership entry to the
 * Data object.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileDetails {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("data")
    @Expose
    public Data data;
    /**
     * A sibling of data in the JSON, not nested in it; null when the key is absent and an empty
     * list for an empty array.
     */
    @SerializedName("membership")
    @Expose
    public List<Membership> membership;

    public class Data {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("role")
        @Expose
        public Integer role;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("user_unique_custom_id")
        @Expose
        public String userUniqueCustomId;
        @SerializedName("email")
        @Expose
        public String email;
        @SerializedName("phone")
        @Expose
        public String phone;
        @SerializedName("dob")
        @Expose
        public String dob;
        /**
         * This key is capitalised, unlike its neighbours; the match is case-sensitive, so a
         * lowercase organization key in the JSON would leave this field null.
         */
        @SerializedName("Organization")
        @Expose
        public String organization;
        @SerializedName("profileImage")
        @Expose
        public String profileImage;
        @SerializedName("countryCode")
        @Expose
        public String countryCode;
        @SerializedName("countryIsoCode")
        @Expose
        public String countryIsoCode;
        @SerializedName("device_type")
        @Expose
        public String deviceType;
        @SerializedName("register_type")
        @Expose
        public String registerType;
        @SerializedName("fcm_token")
        @Expose
        public String fcmToken;
        @SerializedName("email_verified_at")
        @Expose
        public String emailVerifiedAt;
        @SerializedName("socialLogID")
        @Expose
        public String socialLogID;
        @SerializedName("last_login_time")
        @Expose
        public String lastLoginTime;
        /**
         * Boxed count: null if missing, so give it a default before arithmetic or showing it as a
         * number.
         */
        @SerializedName("notifications_unread_count")
        @Expose
        public Integer notificationsUnreadCount;
        /**
         * Typed String, so any JSON boolean or number here arrives as text and must be compared as
         * text.
         */
        @SerializedName("has_suggested_journey")
        @Expose
        public String hasSuggestedJourney;
        @SerializedName("sign_up_platform")
        @Expose
        public String signUpPlatform;
        @SerializedName("utm_source")
        @Expose
        public String utmSource;
        @SerializedName("utm_medium")
        @Expose
        public String utmMedium;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("referral_code")
        @Expose
        public String referralCode;

    }

    public class Membership {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("description")
        @Expose
        public String description;
        /**
         * Boxed Float, null when absent; a decimal price is held as the nearest float, so 9.99 is
         * stored as about 9.9899998.
         */
        @SerializedName("price")
        @Expose
        public Float price;
        @SerializedName("apple_actual_plan_id")
        @Expose
        public String appleActualPlanId;
        /**
         * Each of the two plan-id keys is read separately, so either can be null on its own.
         */
        @SerializedName("google_actual_plan_id")
        @Expose
        public String googleActualPlanId;
        @SerializedName("status")
        @Expose
        public String status;
        /**
         * Integer kept boxed, so it is null whenever the server leaves the key out.
         */
        @SerializedName("display")
        @Expose
        public Integer display;
        @SerializedName("createdBy")
        @Expose
        public String createdBy;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("updatedBy")
        @Expose
        public String updatedBy;

    }

}
