/*
 * Shows one journey question with its answers and routes the user on from the chosen answer. Each
 * instance reads its position from the arguments bundle in parseBundle, asks JQRetrofitRequest for
 * the question, and binds the answers to AnswersAdapter. When an answer is picked, the fragment
 * either replaces itself with a new instance carrying the next question id, or hands over to
 * JourneyMediaFragment. Listener callbacks from the request cover the other outcomes: journey
 * finished, daily or free limits, access denied, and errors. The loader shown before each request
 * is hidden by the listener callbacks. A route switch can also be requested from the header text.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.SwitchRouteConfirmDialog
import com.calrito.dashboard.mainView.home.journeyQuestions.common.JourneyBaseFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.common.JourneyDoneDialog
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.PhaseDataBean
import com.calrito.dashboard.mainView.home.journeyQuestions.common.endOfDailySessionSequence.EndOfDailySessionActivityCalrito
import com.calrito.dashboard.mainView.home.journeyQuestions.helper.JourneyHelperClass
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.JourneySessionLimitReached
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.adapter.AnswersAdapter
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.videoMileStone.JourneyMediaFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.Answer
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.JourneyBean
import com.calrito.dashboard.mainView.ventbox.UpgradeToPremium
import com.calrito.goPremium.GoPremiumActivity
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.ErrorUtils
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient
import com.calrito.retrofit.journeyQuestion.JQRetrofitRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each question is its own instance, so state passes forward only through the arguments bundle
 * that nextQuesInstance sets and parseBundle reads.
 */
class JourneyQuestionsFragment : JourneyBaseFragment() {
    /**
     * Sentinel for "not set", shared by quesNumber and answerID.
     */
    private val NULL = -1
    lateinit var  chooseBetter : TextView
    lateinit var vew: View
    lateinit var sharedPref : SharedPref
    /**
     * Stays NULL on the first question of a session; otherwise holds the next_item_id of the
     * answer picked on the previous screen.
     */
    private var quesNumber = NULL
    private var journeyId = -1
    private var answerID = NULL
    /**
     * Id of the question the user just answered, sent back as currentQuestionID so the server can
     * find the following item.
     */
    private var currentQuestionId = -1
    lateinit var questionnumber: TextView
    lateinit var question : TextView
    lateinit var recyclerView: RecyclerView
    /**
     * The answer picked on the previous screen; supplies currentAnswerID and type for the request
     * and the recommended video at the end of a session.
     */
    var ansData:Answer?  = null
    private var selectedJourneyName:String?   = null
    /**
     * Forwarded between instances so later questions can show the phase header at once, without
     * waiting for phase info from the server.
     */
    var currentPhaseDataBean: PhaseDataBean.Data? = null
    var switchRouteText: TextView? = null
    companion object {
        private const val TAG = "LoginFragment"
        /**
         * The bundle becomes the fragment's arguments, which parseBundle reads during
         * onCreateView.
         */
        fun nextQuesInstance(journey: Bundle?): JourneyQuestionsFragment {
            val journeyQuestionsFragment = JourneyQuestionsFragment()
            journeyQuestionsFragment.arguments = journey
            return journeyQuestionsFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_questions, container, false)
        // Kept so getQuestionInfo can post its delayed fetch on the view.
        vew = view
        sharedPref = SharedPref(context)
        // Must run after sharedPref is assigned, because parseBundle reads journey_ID from it.
        parseBundle()
        switchRouteText = vew.findViewById(R.id.tvSwitchRoute)
        SharedPref(context).save("fromFullScreen",false)
        questionnumber = view.findViewById(R.id.questionnumber)
        chooseBetter = view.findViewById(R.id.chooseBetter)
        question = view.findViewById(R.id.question)
        recyclerView = view.findViewById(R.id.answers)
        showNoInternetPopup { isConnected ->
            if (!isConnected)
            {
                Log.e(TAG, "onCreateView: ")
                getQuestionInfo()
            }
        }


        return view
    }
    // Shows the loader and fetches the questions after a short delay
    private fun getQuestionInfo() {
        showQusLoader()
        // The loader shown above stays up until the listener's onResponse or
        // onRetrofitRequestError hides it.
        vew.postDelayed({
            getQuestions()
        },1500)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The confirm dialog reports a result, and only a result of 1 starts the switch request;
        // any other value or null does nothing.
        switchRouteText?.setOnClickListener {
            SwitchRouteConfirmDialog(requireContext(),object :CallBack<Int>(){
                override fun onSuccess(t: Int?) {
                    if (t!= null ){
                        if (t==1){
                            switchRouteApi()
                        }
                    }

                }

            }).show()
        }
    }

    /**
     * Sends journeyId as a string. A 200 response goes home with a toast, a 400 only toasts and
     * stays, and other codes go to ErrorUtils. A network failure also goes home.
     */
    internal fun switchRouteApi() {
        showQusLoader()
        RetrofitClient.getRequest().switchRoute(journeyId.toString())
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    hideQusLoader()
                    if (response.code() == 200 && response.isSuccessful) {
                        goToHome()
                        Toaster.shortToast("Route Vanished Successfully.")
                    } else if (response.code() == 400) {
                        Toaster.shortToast("You can only Switch Route once.")
                    }else {
                        ErrorUtils.parseError(response.errorBody()?.string())
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideQusLoader()
                    goToHome()
                }
            })
    }

    /**
     * finishAffinity closes this activity and those below it in the task, so the user cannot go
     * back to the question after leaving.
     */
    private fun goToHome() {
        HomeScreenActivity.start(requireContext(), bundleOf("goto" to "GOTO_HOME"))
        activity?.finishAffinity()
    }


    private fun getQuestions(){
        // Set when a previous question forwarded its phase. On the first question it stays null
        // until onGetCurrentPhaseInfo fills it.
        if (currentPhaseDataBean!= null){
            setPhaseData()
        }
        // Kept hidden until a successful response makes it visible again.
        Utils.viewGone(chooseBetter)
        val map = HashMap<String, Any?>()
        map["journey_id"]= journeyId.toString()
        map["plan_id"] = SharedPref.get()["USER_MEMBERSHIPID",-1]
        // Example: on first open quesNumber is -1, so only journey_id and plan_id are sent. If the
        // user then picks an answer whose next_item_id is 12, the next instance sends questions_id
        // "12" with that answer's id, its next_item_type, and the id of the question just
        // answered.
        if ( quesNumber != NULL) {
            map["questions_id"] = quesNumber.toString()
            map["currentAnswerID"] = ansData?.answerID
            map["type"] = ansData?.next_item_type
            map["currentQuestionID"] = currentQuestionId.toString()
            map["mediaID"] = ""
        }

        JQRetrofitRequest(object : JQRetrofitRequest.Listener {

            override fun onRetrofitRequestSuccess(quesBean: JourneyBean?) {
                Utils.viewVisible(chooseBetter)

                // A response without answers leaves the question text and adapter unchanged;
                // chooseBetter has already been made visible.
                if (quesBean == null || quesBean.answers == null || quesBean.answers?.isEmpty()!!) {
                    return
                }
                quesBean.let {
                    if (it.answers!= null ) {
                        SharedPref.get().save("isThirdDayDialogCame",false)
                        // The question id passed here becomes currentQuestionId only once the user
                        // picks an answer.
                        setAdapter(it.answers, it.question!!.id) }

                    question.text = it.question?.name
                    // Uses the name carried in the bundle when there is one, and otherwise the
                    // stored journeyAlreadyStartedName.
                    if (!Utils().isEmptyString(selectedJourneyName)){
                        questionnumber.text = selectedJourneyName
                    }else{
                        questionnumber.text = sharedPref["journeyAlreadyStartedName", ""]
                    }
                }
            }

            // Any dialog result restarts the home screen with an empty bundle and clears the task.
            override fun showThankYouGif() {
                JourneyDoneDialog(
                    requireActivity(), journeyId,
                    object : CallBack<Int>() {
                        override fun onSuccess(t: Int?) {
                            HomeScreenActivity.start(requireContext(), Bundle())
                            requireActivity().finishAffinity()
                        }
                    }).show()
            }

            override fun onResponse() {
                hideQusLoader()
            }

            // Sends the user to the premium screen and closes the whole task, so the journey
            // cannot be resumed from the back stack.
            override fun onFreeLimitReached() {
                startActivity(Intent(requireContext(), GoPremiumActivity::class.java))
                requireActivity().finishAffinity()
            }

            // After the message, backs out of the current screen whichever branch ran.
            override fun somethingWentWrong(isNegativeValue: Boolean) {
                if (isNegativeValue) {
                    Toaster.longToast(ResourceUtils.getString(R.string.negative_value_journey_questions))
                } else {
                    Toaster.somethingWentWrong()
                }
                activity?.onBackPressed()
            }

            override fun showDecreeAssessment() {
            }

            override fun showSwitchRoute(show: Boolean) {
                if (show){
                    switchRouteText?.let { Utils.viewVisible(it) }
                }else{
                    switchRouteText?.let { Utils.viewGone(it) }
                }

            }

            override fun onRetrofitRequestServerError(error: String?) {
            }

            override fun onRetrofitRequestError(error: String?, requestName: String?) {
                hideQusLoader()
                Toaster.somethingWentWrong()
            }

            // A dialog result of 0 starts downloadFile. Any other value, including null, goes to
            // the end-of-journey screen.
            override fun onJourneyFinished(status: String?) {

                activity?.let {
                    JourneyHelperClass.showJourneyDoneDialog(
                        it, journeyId, object :
                            CallBack<Int>() {
                            override fun onSuccess(t: Int?) {
                                if (t != null && t == 0) {
                                    downloadFile()
                                } else {
                                    activity?.let { JourneyHelperClass.gotToEndOfJourney(it) }
                                }
                            }
                        })
                }
            }

            // If the limit is hit on the first question, this fragment is swapped for the limit
            // screen in the same container. Otherwise the end-of-session activity opens, and this
            // activity finishes.
            override fun onDailySessionLimitReached(
                isFirstQuestion: Boolean,
                isFreeTrailReached: Boolean
            ) {
                if (isFirstQuestion) {
                    activity?.let { activity ->
                        activity.supportFragmentManager?.beginTransaction()
                            ?.remove(this@JourneyQuestionsFragment)?.add(
                                R.id.framelayout, JourneySessionLimitReached.newInstance()
                            )?.commit()
                    }
                } else {
                    val intent = Intent(context, EndOfDailySessionActivityCalrito::class.java)
                    // The recommended flow is only forwarded when the answer that led here carries
                    // a non-empty video URL.
                    if (!ansData?.recommended_video_url.isNullOrEmpty()){
                        intent.putExtra("recommended_flow", ansData?.recommended_video_url)
                        intent.putExtra("recommended_flow_id", ansData?.recommended_video_id.toString())
                    }

                    startActivity(intent)
                    activity?.finish()
                }
            }

            // A result of 1 opens the premium screen but keeps this activity. Any other result
            // goes home with GOTO_HOME and clears the task.
            override fun onAccessDenied() {
                UpgradeToPremium(requireContext(),
                    UpgradeToPremium.ShowMembershipInvalidate.MyJourney,
                    object : CallBack<Int>() {
                        override fun onSuccess(t: Int?) {
                            if (t != null && t == 1) {
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        GoPremiumActivity::class.java
                                    )
                                )
                                return
                            }
                            val b = Bundle()
                            b.putString("goto", "GOTO_HOME")
                            activity?.let {
                                HomeScreenActivity.start(
                                    it,
                                    b
                                )
                            }
                            activity?.finishAffinity()
                        }

                    }).show()
            }

            // Phase info is applied only for the first question. Later questions already received
            // it through the bundle, so their responses are ignored here.
            override fun onGetCurrentPhaseInfo(
                phaseInfo: PhaseDataBean,
                isResponseFromFirstQuestion: Boolean
            ) {
                if (isResponseFromFirstQuestion) {
                    currentPhaseDataBean = phaseInfo.data
                    setPhaseData()
                }
            }

            override fun onNoResponseSuccessMessage(messageL: String) {
                Toaster.shortToast(messageL)
            }

        }).getData(map)
    }

    /**
     * Appends the phase after a blank line, giving the fixed prompt followed by "phaseName:
     * phaseDescription".
     */
    private fun setPhaseData() {
        val text = ResourceUtils.getString(R.string.choose_the_answer_that_feels_best_to_you_you_are_not_being_judged_or_tested) +
            "\n\n " + currentPhaseDataBean?.phaseName + ": " + currentPhaseDataBean?.phaseDescription + " "
        chooseBetter.text = text
    }


    /**
     * Each bundle key is optional, and a missing key leaves the field's default. Any exception,
     * such as a failed cast, is printed, and fields read before it keep their new values.
     */
    private fun parseBundle() {
        try {

            val b = arguments
            // The journey id comes from shared preferences, not from the bundle.
            journeyId = sharedPref["journey_ID", 0]

            if (b != null) {

                if (journeyId == 0) journeyId = sharedPref["journey_ID"] as Int
                if (b.containsKey("extra_selected_journey_name")) {
                    selectedJourneyName = b.getString("extra_selected_journey_name")
                }
                if (b.containsKey("extra_selected_question")) {
                    quesNumber = b.getInt("extra_selected_question")
                }
                if (b.containsKey("extra_selected_answer_id")) {
                    answerID = b.getInt("extra_selected_answer_id")
                }
                if (b.containsKey("extra_ans_details")) {
                    ansData = b.getSerializable("extra_ans_details") as Answer
                }

                if (b.containsKey("extra_current_question_id")) {
                    currentQuestionId = b.getInt("extra_current_question_id")
                }
                if (b.containsKey("extra_PHASE_info")) {
                    currentPhaseDataBean = b.getSerializable("extra_PHASE_info") as PhaseDataBean.Data
                }
            }
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    /**
     * AnswersAdapter calls back with the chosen answer. The callback records which question was
     * answered, increments the stored percentSession counter once per answer, and then routes on
     * next_item_type.
     */
    private fun setAdapter(ansList:List<Answer> ,questionId: Int){
        recyclerView.adapter = AnswersAdapter(activity, ansList, journeyId,
            object:CallBack<Answer>() {
                override fun onSuccess(ans: Answer?) {
                    if(ans == null)return
                    currentQuestionId = questionId
                    sharedPref.save("percentSession", sharedPref["percentSession", 0]+1)
                    // TextUtils.equals returns true for two nulls, so a missing next_item_type
                    // shows an error and the user stays on this question.
                    if (TextUtils.equals(ans.next_item_type,null)){
                        Toaster.somethingWentWrong()
                    }
                    else if (TextUtils.equals(ans.next_item_type, "question")){
                        // Builds the arguments the next instance's parseBundle expects: the
                        // answer's next_item_id as the question to load, the current question id,
                        // the chosen answer itself, and the current phase.
                        val b = Bundle()
                            b.putInt("extra_selected_journey_id", journeyId)
                            b.putInt( "extra_current_question_id",questionId)
                            b.putString("extra_selected_journey_name", selectedJourneyName)
                            b.putInt("extra_selected_question", ans.next_item_id)
                            b.putSerializable("extra_ans_details", ans)
                            b.putSerializable("extra_PHASE_info", currentPhaseDataBean)
                        // Uses remove and add in the same container without adding to the back
                        // stack, so pressing back does not return to the previous question.
                        activity?.supportFragmentManager?.beginTransaction()
                            ?.remove(this@JourneyQuestionsFragment)
                            ?.add(R.id.framelayout, nextQuesInstance(b))?.commit()
                    }
                    else if (TextUtils.equals(ans.next_item_type, "video")){
                        navigateToMediaScreen(ans) }
                    else if (TextUtils.equals(ans.next_item_type, "end_of_daily_session")) {
                        navigateToMediaScreen(ans)
                    }
                    else {
                        // Every type other than question or null, including video and
                        // end_of_daily_session, goes to the media screen.
                        navigateToMediaScreen(ans)
                    }
                }
            }
        )
    }

    /**
     * currentQuestionId has already been set to the answered question's id by the adapter callback
     * before this runs.
     */
    private fun navigateToMediaScreen(ans: Answer) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.remove(this)
            ?.add(
                R.id.framelayout, JourneyMediaFragment.newInstance(
                    ans,
                    currentQuestionId,
                    journeyId,
                    selectedJourneyName,
                    currentPhaseDataBean
                )
            )?.commit()
    }

}
