/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Each method maps to one
 * request whose verb and path come from its annotations, and it returns a Call that sends nothing
 * until the caller executes or enqueues it. Relative paths resolve against the base URL the
 * Retrofit instance was built with, the Vimeo methods carry absolute URLs, and the @Url methods
 * take their target per call. Form posts use @FormUrlEncoded with @Field or @FieldMap, profile and
 * support uploads pass a prebuilt RequestBody, and responses are typed beans or Gson JsonObject
 * trees.
 */
package com.calrito.retrofit

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.calrito.dashboard.feelingHow.bean.CurrentSessionFeelIdBean
import com.calrito.dashboard.mainView.home.bean.MemberShipToJourney
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.AllJourneyStatusBean
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.checkDecree.ShowDecree
import com.calrito.dashboard.mainView.home.journeyQuestions.common.journeyStatus.JourneyStatusBean
import com.calrito.dashboard.mainView.library.fragment.deeplink.bean.MoodVideoBean
import com.calrito.dashboard.mainView.topItems.moreItems.progress.phaseDetail.bean.PhaseDetailBean
import com.calrito.dashboard.mainView.topItems.moreItems.settings.bean.ProfileDetails
import com.calrito.membership.bean.MembershipBean
import com.calrito.membership.detailRepository.UserMembership
import com.calrito.scholarship.bean.ScholarshipQuestions
import com.calrito.userAction.forgetPassword.bean.ForgotPassword
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import java.util.HashMap

/**
 * Without this, Kotlin would expose parameters such as Map<String, Any> to the JVM as Map<String,
 * ? extends Object>, and Retrofit rejects parameter types that contain a wildcard when it parses
 * each method.
 */
@JvmSuppressWildcards
interface RetrofitApi {



    /* Scholarship APIs */
    @GET("api/get_scholarship_questions")
    fun getScholarShipQuestions(): Call<ScholarshipQuestions>

    @FormUrlEncoded
    @POST("api/save_scholarship_questions")
    fun saveScholarShipQuestions(@FieldMap map: HashMap<String, Any>): Call<JsonObject>



    /* USER ACTIONS APIs */
    @FormUrlEncoded // means its form data
    @POST("api/create")
    fun forgotPassword(@FieldMap map: Map<String, Any?>): Call<ForgotPassword>

    @FormUrlEncoded // means its form data
    @POST("api/register")
    fun register(@FieldMap map: Map<String, Any?>): Call<JsonObject>

    @FormUrlEncoded
    @POST("api/login")
    fun loginWithEmail(@FieldMap map: Map<String, Any?>): Call<JsonObject>

    @POST("api/deleteUser")
    fun deleteUser(): Call<JsonObject>

    /**
     * The caller supplies the target: a relative url resolves against the base URL and an absolute
     * one replaces it. The response body has to parse as a single JSON primitive, such as a bare
     * string or number, rather than an object.
     */
    @FormUrlEncoded
    @POST
    fun postData2(@Url url: String, @FieldMap hashMap: HashMap<String, Any>): Call<JsonPrimitive>




    /* BUY MEMBERSHIP APIs */
    @GET("api/membershipdetail")
    fun getMembershipDetail(): Call<MembershipBean>

    @FormUrlEncoded
    @POST("api/buyMembership")
    fun purchaseMemberShip(@FieldMap hashMap: Map<String, Any?>): Call<JsonObject>

    @POST("api/break_family_membership")
    fun breakFamilyMembership(): Call<JsonObject>

    @GET("api/get_one_time_payment_plan")
    fun getNewPlan(): Call<MembershipBean>

    /**
     * The String id goes into the query as given, so "7" produces ?journey_id=7.
     */
    @GET("api/get_membership")
    fun getCurrentUserMembership(@Query("journey_id") journeyId: String): Call<UserMembership>

    @FormUrlEncoded
    @POST("api/save_one_time_payment")
    fun saveInAppPurchase(@FieldMap map: Map<String, Any?>): Call<JsonObject>

    @FormUrlEncoded
    @POST("api/save_family_plan_members")
    fun saveFamilyResponse(@FieldMap map: Map<String, Any?>): Call<JsonObject>

    @FormUrlEncoded
    @POST("api/save_not_upgrading_user_response")
    fun saveResponseForNotUpgrading(@FieldMap map: HashMap<String, Any>): Call<JsonObject>





    /* JOURNEY QUESTIONS APIs */
    @GET
    fun getJsonData(@Url url:String):Call<JsonObject>


    @GET("api/assessment_questions")
    fun getAssessmentNew(): Call<JsonObject>

    @GET("api/getAssessmentJourneyRoute")
    fun getAssessment(): Call<JsonObject>

    @GET("api/getAssessmentNextJourneyRoute")
    fun getAssessmentNextQuestion(@Query("next_assessment_question_id") nextId: String): Call<JsonObject>

    @GET("api/getJourneyRoute")
    fun getJourneyQuestions(@QueryMap map: Map<String, Any?>): Call<JsonObject>

    @GET("api/getNextJourneyRoute")
    fun getNextJourneyQuestions(@QueryMap map: Map<String, Any?>): Call<JsonObject>

    @GET("api/jw_first_question")
    fun getJourneyQuestionWithoutAuth(@Query("journey_id") id: String): Call<JsonObject>

    /**
     * The Int id is sent as its decimal text, so 12 becomes journey_id=12; the end-of-journey
     * calls below follow the same pattern.
     */
    @GET("api/get_end_of_journey_questions")
    fun getEndOfJourneyQuestions(@Query("journey_id") journeyId: Int): Call<JsonObject>

    @FormUrlEncoded
    @POST("api/save_end_of_journey_responses")
    fun saveEndOfJourneyQuestions(@FieldMap map: Map<String, Any?>): Call<JsonObject>

    @GET("api/get_end_of_journey_video")
    fun getEndOfJourneyVideo(@Query("journey_id") journeyId: Int): Call<JsonObject>

    @FormUrlEncoded
    @POST("api/add_user_review")
    fun addEndOfJourneyReview(@FieldMap hashMap: HashMap<String, Any>): Call<JsonObject>

    @GET("api/get_user_end_of_journey_responses")
    fun getEndOfJourneyReviews(@Query("journey_id") journeyId: Int): Call<JsonObject>

    @FormUrlEncoded
    @POST("api/journeys_suggested_to_users")
    fun startSuggestedJourney(@FieldMap hashMap: Map<String, Any?>): Call<JsonObject>





    /* JOURNEY STATUS APIs */
    @GET("api/get_journeys_status")
    fun getAllJourneyStatus(): Call<AllJourneyStatusBean>

    @FormUrlEncoded
    @POST("api/save_user_journey_status")
    fun saveJourneyStatus(@FieldMap hashMap: Map<String, Any?>): Call<JsonObject>

    /**
     * Unlike most endpoints here, this one names its query parameter journeyId rather than
     * journey_id, so the two spellings are not interchangeable between calls.
     */
    @GET("api/get_user_journey_status")
    fun getJourneyStatus(@Query("journeyId") journeyId: Int): Call<JourneyStatusBean>

    /**
     * Returns a ShowDecree bean rather than a raw JsonObject, so the response has to match that
     * bean's fields for them to be filled.
     */
    @GET("api/get_display_decree_popup_days")
    fun reminderToCompleteDecree(@Query("journey_id") journeyId: Int): Call<ShowDecree>





    /* Membership APIs */
    @FormUrlEncoded
    @POST("api/initialize_payment")
    fun initializePayment(@FieldMap map: Map<String, Any?>): Call<JsonObject>

    /**
     * A POST with no parameters: the body is empty and the result is decoded straight into
     * MemberShipToJourney.
     */
    @POST("api/myMemberShipJourney")
    fun membershipToJourney(): Call<MemberShipToJourney>

    /**
     * Braintree card payment: a client token for Drop-in, then the card nonce ("pay_token") for
     * the charge.
     */
    @FormUrlEncoded
    @POST("api/get_braintree_token")
    fun getToken(@FieldMap hashMap: HashMap<String, Any?>): Call<JsonObject>

    /**
     * HashMap<String, Any?> permits nulls only at compile time; a null value still makes Retrofit
     * throw before the charge request is sent.
     */
    @FormUrlEncoded
    @POST("api/braintree_payment")
    fun sendCardDetailsToServer(@FieldMap hashMap: HashMap<String, Any?>): Call<JsonObject>



    /* FCM Token APIs */
    @FormUrlEncoded
    @POST("api/save_fcm_token")
    fun saveFCMToken(@Field("fcm_token") fcmToken: String?): Call<JsonObject>





    /* VERIFICATION inside APP APIs */
    @FormUrlEncoded
    @POST("api/save_user_feel")
    fun saveFeelingHowResponse(@FieldMap hashMap: HashMap<String, Any>): Call<JsonObject>

    @GET("api/get_smiley_answers")
    fun getQuestionForHowFeeling(): Call<JsonObject>

    /**
     * The feeling saved at the start of a daily session, if any.
     */
    @GET("api/check_feel_exists")
    fun checkFeelExists(
        @Query("feel_session_id") sessionId: Int,
        @Query("journey_id") journeyId: Int
    ): Call<CurrentSessionFeelIdBean>

    @FormUrlEncoded
    @POST("api/save_flow_video_logs_for_user")
    fun saveFlowVideoLastViewed(@FieldMap hashMap: HashMap<String, Any>): Call<JsonObject>

    @FormUrlEncoded
    @POST("api/save_flow_later_time")
    fun saveFlowLaterTime(@FieldMap hashMap: Map<String, Any?>): Call<JsonObject>





    /* ONBOARDING APIs */
    @GET("api/onboarding_33_seconds_video")
    fun getOnBoardingTuneUp(): Call<JsonObject?>?






     /* APP TUTORIAL APIs */
    @GET("api/tutorial_video")
    fun getAppTutorialVideo(
        @Query("journey_id") journeyId: String?
    ): Call<JsonObject>
     @FormUrlEncoded
     @POST("api/save_tutorial_watched")
     fun saveWatchTutorialVideo(@Field("journey_id") journeyId: Int): Call<JsonObject>







    /* PHASE & STATUS APIs */
    @GET("api/get_phase_data")
    fun getCurrentPhaseInfo(
        @Query("journey_id") journeyId: String?
    ): Call<JsonObject>

    /**
     * Both values become query parameters in declaration order, so phase "calm" and id 3 give
     * ?phase_name=calm&journey_id=3; reserved characters in phase are percent-encoded.
     */
    @GET("api/get_phase_details")
    fun getPhaseDetails(@Query("phase_name") phase: String, @Query("journey_id") id: Int): Call<PhaseDetailBean>






    /* LIBRARY APIs */
    @GET("api/user_ev_notification_list")
    fun getEVNotificationList(
        @Query("page") page: Int,
        @Query("journey_id") journey: Int
    ): Call<JsonObject>


    @GET("api/get_user_journal_history")
    fun getSummaryHistory(@Query("journey_id") journeyId: Int): Call<JsonObject>

    @GET("api/get_user_journal")
    fun getDailySessionSummary(@Query("journey_id") journeyId: Int): Call<JsonObject>



    @GET("api/get_mood_video")
    fun getMoodVideo(@Query("mood") mood: String): Call<MoodVideoBean>

    @GET("api/get_library_videos")
    fun getLibraryVideos(

        @Query("library_video_type") type: String?,
        @Query("journey_id") journey: String?

    ): Call<JsonObject>

    @FormUrlEncoded
    @POST("api/save_user_videos")
    fun saveVideoToMyLibrary(
        @FieldMap hashMap: Map<String, Any?>): Call<JsonObject>

    @FormUrlEncoded
    @POST("api/update_user_videos")
    fun saveMyLibraryCount(
        @FieldMap hashMap: HashMap<String, Any>
    ): Call<JsonObject>




    /* VENTBOX APIs */
    @GET("api/ventbox_tutorial_video")
    fun getVentBoxVideo(): Call<JsonObject>

    @GET("api/heartbox_tutorial_video")
    fun getHeartBoxVideo(): Call<JsonObject>

    @GET("api/get_vent_heart_video")
    fun getHeartBoxVentBoxTutorial(): Call<JsonObject>




    /* NOTIFICATION APIs */
    @GET("api/get_notifications_list")
    fun getNotificationList(@Query("page") page: Int): Call<JsonObject>

    @GET("api/get_user_notifications_unread_count")
    fun getNotificationUnReadCount(): Call<JsonObject>

    /**
     * The count is sent as the form field notifications_unread_count, so 0 gives
     * notifications_unread_count=0.
     */
    @FormUrlEncoded // means its form data
    @POST("api/clear_user_notification_count")
    fun clearNotificationCount(@Field("notifications_unread_count") count: Int): Call<JsonObject>




    /* FLOW APIs */
    @GET("api/onboarding_flow_video")
    fun getOnBoardingFlow(): Call<JsonObject>






    /* ASSESSMENT APIs */
    @GET("api/get_assessment_answers_for_users")
    fun getAssessmentResponseQuestions(): Call<JsonObject>

    @FormUrlEncoded
    @POST("api/save_user_assessment_answers")
    fun saveAssessmentAnswers(@FieldMap hashMap: HashMap<String, Any>): Call<JsonObject>

    @FormUrlEncoded
    @POST("api/save_assessment_answers")
    fun saveNewAssessmentAnswer(@FieldMap hashMap: Map<String, Any?>): Call<JsonObject>




    /* Updates APIs */
    @GET("api/get_releases_notifications_list")
    fun getReleaseNotifications(@Query("page") page: Int): Call<JsonObject>

    @FormUrlEncoded
    @POST("api/send_feedback")
    fun sendFeedback(@FieldMap hashMap: Map<String, Any?>): Call<JsonObject>



    /* Common library video */
    @GET("api/get_media_details")
    fun getMediaDetails(@Query("media_id") journey: Int): Call<JsonObject>

    @GET("api/get_journey_details_by_id")
    fun getJourneyDetails(@Query("journeyId")journeyId:String):Call<JsonObject>



    /* MY PROFILE  APIs */

    @GET("api/user")
    fun getProfileDetail(): Call<ProfileDetails>


    @POST("api/updateProfile")
    fun updateProfile(@Body requestBody: RequestBody): Call<JsonObject>


    @FormUrlEncoded
    @POST("api/complete_profile")
    fun saveCompleteUserProfile(@FieldMap hashMap: Map<String, Any?>): Call<JsonObject>

    @FormUrlEncoded
    @POST("api/update_email")
    fun updateEmail(@Field("email") email: String): Call<JsonObject>

    /**
     * Field values are typed String here, so the caller has to format numbers or other values
     * before putting them in the map.
     */
    @FormUrlEncoded
    @POST("api/updateSessionTime")
    fun updateSessionTime(@FieldMap hashMap: HashMap<String, String>): Call<JsonObject>



    @FormUrlEncoded
    @POST("api/changePassword")
    fun changePassword(@FieldMap hashMap: HashMap<String, String>): Call<JsonObject>

    @FormUrlEncoded
    @POST("api/switch_routes")
    fun switchRoute(@Field("journey_id") journeyId: String): Call<JsonObject>


    /**
     * An absolute URL in the annotation bypasses the base URL, so this request goes to the Vimeo
     * API whatever server the client points at; the video id is percent-encoded into the path.
     */
    @GET("https://api.vimeo.com/videos/{videoId}/texttracks")
    fun getVideoSubtitles(@Path("videoId") videoId: String): Call<JsonObject>

    @GET("https://api.vimeo.com/me/videos/{video_id}")
    fun getVimeoVideoDetails(@Path("video_id") videoId: String): Call<JsonObject>

    /**
     * Both path values share one segment separated by a colon, so videoId 123 and hashKey abc give
     * videos/123:abc/pictures.
     */
    @GET("https://api.vimeo.com/videos/{videoId}:{hashKey}/pictures")
    fun getVimeoVideoThumbnail(
        @Path("videoId") videoId: String,
        @Path("hashKey") hashKey: String
    ): Call<JsonObject>

    /**
     * A relative path without the api/ prefix, resolved directly under the base URL; Retrofit only
     * accepts a base URL that ends with a slash, which keeps this file in that directory.
     */
    @GET("launchconfig.json")
    fun baseUrl(): Call<JsonObject>


    /* Technical support APIs */
    @POST("api/save_need_support_data")
    fun technicalSupport(@Body requestBody: RequestBody): Call<JsonObject>

    @GET("api/email/resend")
    fun resendEmailVerification(): Call<JsonObject>

    @GET("api/verify_email_status")
    fun checkEmailVerificationStatus(): Call<JsonObject>




    /* Profile Settings  APIs */

    @GET("api/get_user_public_information")
    fun getPublicInformation(): Call<JsonObject>

    @GET("api/get_public_avatars")
    fun getPublicAvatars(): Call<JsonObject>

    /**
     * As with updateProfile, the body is built by the caller, so its content type and part names
     * are decided there.
     */
    @POST("api/save_public_information")
    fun savePublicInformation(@Body requestBody: RequestBody): Call<JsonObject>


    /* Progress APIs of journey's main screen  */
    @GET("api/get_progress_data")
    fun getProgressData(@Query("journey_id") journeyId: Int): Call<JsonObject>

    @GET("api/get_question_count_for_day")
    fun getQuestionsCountForDay(@Query("journey_id") journeyId: Int): Call<JsonObject>

    /* Practice launch Library APIs */
    @GET("api/get_last_attempted_journey")
    fun getRevisitJourney(): Call<JsonObject>




    /**
     * The fixed target is api.php under the base URL, outside the api/ paths used elsewhere.
     */
    @POST("api.php")
    fun postMultiPartData(@Body requestBody: RequestBody): Call<JsonObject>

    /**
     * The same multipart post to a full URL given per call.
     */
    @POST
    fun postMultiPartData(@Url url: String?, @Body requestBody: RequestBody): Call<JsonObject>

    @FormUrlEncoded
    @POST
    fun postData(@Url url: String?, @FieldMap hashMap: HashMap<String, Any?>?): Call<JsonObject>
    /**
     * The nullable map type has the same limit: a null map, key or value makes Retrofit throw
     * before any request is sent.
     */
    @FormUrlEncoded
    @POST("api/save_session_response")
    fun saveSessionResponse(@FieldMap hashMap: Map<String, Any?>?): Call<JsonObject?>?

    @POST("api/save_recording_data")
    @FormUrlEncoded
     fun saveRecordingData(@FieldMap map: HashMap<String?, Any?>?): Call<JsonObject?>?

    @GET("api/today_inspirational_quote")
    fun getTodayInspirationQoutes(): Call<JsonObject>

}
