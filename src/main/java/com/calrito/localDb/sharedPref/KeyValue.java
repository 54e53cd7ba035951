/*
 * Holds the string keys under which the app saves local values, plus a broadcast action name and
 * two integer codes, so every caller reaches the same entry by naming one field. Where a key is
 * passed to SharedPref, as in the messaging service, only the string value matters, not the field
 * name. Many values differ from their field names in spelling or case. For example, journeyId is
 * "journey_ID" and AMOUNT is "AMOUNt". The class holds no state and runs no logic.
 */
package com.calrito.localDb.sharedPref;

public class KeyValue {


    // broadcaster
    public  static final String SUCCESS= "com.calrito.success";

    public  static final String BASEURL = "BASEURL";

    // intent data provide
    public  static final int PAYMENT_RESPONSE = 14566;
    public  static final int DROP_IN_REQUEST = 1;

    // sessions details
    public static final String journey_day = "journey_day";
    public static final String days = "days";
    public static final String hour = "hour";
    public static final String minutes = "minutes";
    public static final String app_killed_time = "app_killed_time";
    public static final String current_session = "current_session";
    public static final String percentSession = "percentSession";
    public static final String journeyId = "journey_ID";
    /**
     * The values are matched as exact text, so the casing in "MembershipiD" and "AMOUNt" is part
     * of the key. Changing it would stop values saved earlier from being found under it.
     */
    public static final String MEMBERSHIPID = "MembershipiD";
    public static final String TRANSACTIONID = "TRANSACTIONID";
    public static final String AMOUNT = "AMOUNt";
    public static final String username = "user_login";
    public static final String app_login_time = "app_login_time";




    // user profile
    public  static final String token = "token";
    public  static final String user_email = "user_email";
    public  static final String user_password = "user_password";
    public  static final String user_unique_custom_id = "user_unique_custom_id";


    // pdf and audio
    public  static final String USER_ID_VIDEO = "USER_ID_VIDEO";
    public  static final String VIDEOURL = "video.info";
    public  static final String AUDIO_FILE = "audio_file";
    public  static final String PDF_FILE = "pdf_file";
    public  static final String JOURNEY_TYPE = "journey_type";
    public  static final String JOURNEY_BACKGROUND_TYPE = "journey_background_type";
    public  static final String IS_TUTORIAL_WATCHED = "isTutorialWatched";
    public static final String HEARTBOX_USED_ONCE = "HeartBox_Used_Once";
    public static final String VENTBOX_USED_ONCE = "VentBox_Used_Once";


    // login
    public  static final String is_native_login = "is_native_login";
    public  static final String USERID = "USERID";
    public  static final String IS_MEMBERSHIP_VALID = "IS_MEMBERSHIP_VALID";
    public  static final String isAssessmentPending = "isAssessmentPending";
    /**
     * The stored key is "isEmailVerified". The messaging service reads it with a default of false,
     * and when it is true that service sends every notification tap to the email verification
     * screen.
     */
    public  static final String isEmailVerifiedPending = "isEmailVerified";


    // show switch journey
    public static final String DayCount = "day_count";
    public static final String SHOW_SWITCH_JOURNEY = "show_switch_journey";
    public static final String SHOW_SCHOLARSHIP = "show_scholarship";


    public  static final String IS_LASTQUESTION = "isLastAnswer";
    /**
     * IS_LASTQUESTION is "isLastAnswer", but this constant and the next two all hold
     * "isLastAnswerVB". IS_LASTQUESTION_VB, IS_THROUGHTHEVEILASSMANT and IS_WITHIN_ASSESSMENT
     * therefore name one single entry, and a value saved through any of them is what the others
     * read.
     */
    public  static final String IS_LASTQUESTION_VB = "isLastAnswerVB";
    public  static final String IS_THROUGHTHEVEILASSMANT = "isLastAnswerVB";
    public  static final String IS_WITHIN_ASSESSMENT = "isLastAnswerVB";


    // journey details
    public  static final String journeyName = "journeName";
    public  static final String UTM_SOURCE = "UTM_SOURCE";
    public  static final String TOOLTIP_ONBOARDING = "TOOLTIP_ONBOARDING";
    /**
     * The session tooltip keys run from 2 to 8. Session 1 has no key of its own, and
     * TOOLTIP_ONBOARDING comes before them.
     */
    public  static final String TOOLTIP_SESSION_2 = "TOOLTIP_SESSION_2";
    public  static final String TOOLTIP_SESSION_3 = "TOOLTIP_SESSION_3";
    public  static final String TOOLTIP_SESSION_4 = "TOOLTIP_SESSION_4";
    public  static final String TOOLTIP_SESSION_5 = "TOOLTIP_SESSION_5";
    public  static final String TOOLTIP_SESSION_6 = "TOOLTIP_SESSION_6";
    public  static final String TOOLTIP_SESSION_7 = "TOOLTIP_SESSION_7";
    public  static final String TOOLTIP_SESSION_8 = "TOOLTIP_SESSION_8";
    public  static final String COMPLETED_TOOLTIP = "COMPLETED_TOOLTIP";
    public  static final String PENDING_DECREE_TOOLTIP = "PENDING_DECREE_TOOLTIP";
    public  static final String PENDING_REFLECTIONS_TOOLTIP = "PENDING_REFLECTIONS_TOOLTIP";
    public  static final String LAST_TIME_APP_USED = "LAST_TIME_APP_USED";
    public  static final String CURRENT_DAY_COUNT = "CURRENT_DAY_COUNT";


    public  static final String registervia = "registerVia";
    public  static final String journeyAlreadyStartedName = "journeyAlreadyStartedName";
    public  static final String isMemberShipFreePlan = "ismemberShipFreePlan";
    public  static final String isJourneyCompletedTTV = "isJourneyCompletedTTV";
    public  static final String isJourneyCompletedWithin = "isJourneyCompletedWithin";
    /**
     * The stored text is "isThirdDayDialogCame", without the "Not" in the field name. What true
     * means has to be taken from the code that writes it.
     */
    public  static final String isThirdDayDialogNotCame = "isThirdDayDialogCame";
    public  static final String isInAppReviewCame = "isInAppReviewCame";
    /**
     * The value drops the "is" prefix and reads "memberShipFreePlanReached". isMemberShipFreePlan
     * above is stored as "ismemberShipFreePlan", with a lower-case m.
     */
    public  static final String isMemberShipFreePlanReached = "memberShipFreePlanReached";
    public  static final String journeyAlreadyStartId = "journeyAlreadyStartId";
    public  static final String journeyFreePlan = "journeyFreePlan";
    public  static final String unreadNotification = "unreadNotification";
    public  static final String userSignupTime = "userSignupTime";
    public  static final String FREE_TRAIL_CONSUMPTION = "FREE_TRAIL_CONSUMPTION";
    public  static final String USER_MEMBERSHIP_VALID = "USER_MEMBERSHIP_VALID";
    public  static final String USER_MEMBERSHIPID = "USER_MEMBERSHIPID";



    //first question_id
public static final String FIRST_JW_QUESTION_ID = "FirstQuestionID";
public static final String FIRST_JW_QUESTION_ANSWERED_OBJ = "FirstQuestionAnsweredOBJ";



    public  static final String fromFullScreen = "fromFullScreen";
    public  static final String inspirationQoutesWatchTime = "inspirationQoutesWatchTime";
    public  static final String feelingHowStarttime = "feelingHowStarttime";
    public  static final String feelingStartResponse = "feelingStartResponse";
    public  static final String feelingEndResponse = "feelingEndResponse";
    public  static final String feelingId = "feelingId";
    public static final String recurrence = "recurrence";
    public static final String reminderName = "reminderName";




}
