/*
 * Collects written answers to three end-of-journey review prompts, one prompt per fragment
 * instance, and posts each set of answers to the server. onCreateView reads a prompt index and a
 * server question id from the arguments. With no index it shows the first prompt with three answer
 * boxes; otherwise it shows the indexed prompt with one box capped at 300 characters. Pressing
 * next validates the boxes, builds a bundle with both counters advanced by one and sends the
 * answers. On success that bundle either seeds a replacement fragment for the next prompt or, once
 * the index reaches 3, opens Level_EndOfJourney.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.endofJourney.questions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.Layout
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.customview.ActionEditText
import com.calrito.dashboard.mainView.home.journeyQuestions.endofJourney.level_2_calrito.Level_EndOfJourney
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import com.calrito.userAction.assessment.bean.AssessmentResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EndOfJourneyReviewsFragment : BaseFragment(), View.OnClickListener {
    // -1 marks that no question index was passed in the arguments
    private val NULL = -1
    /**
     * True when an index came in the arguments; then only the first answer box is shown and only
     * it is checked before sending.
     */
    var isSingleQuestion = false
    /**
     * Sent as question_id; 901 when no id is passed, and each step passes this plus one, so the
     * three prompts go out as 901, 902 and 903.
     */
    var question_id = 901
    /**
     * Index into listOfQuestions set by parseBundle; the first screen turns NULL into 0 in
     * onCreateView.
     */
    private var currentQuestionId = NULL
    /**
     * Shown by index 0 to 2; the shown text is also what gets sent as review_question.
     */
    var listOfQuestions = listOf(
        "You have come a long way! You now have the awareness and the power within to transcend the things that were holding you back. How do you plan to keep this momentum going and continue to act from your heart-center and be your highest self?\n\nCan you make three commitments to yourself in the form of a personal motto, a habit, or a behavior change\u201d",
        "What would you say to a friend or family member who is deliberating and doubting whether they should start their own Calrito Journey Within? Feel free to share how it has helped you, what were your doubts or hesitations as you began your journey, and how you feel now that you have completed it.",
        "Imagine you have faced a few setbacks, are feeling a wave of negative emotions and you know you are not approaching your interpersonal interactions in heart-centered way. What guidance can you offer your self with the wisdom you have now, having just completed your Journey Within:"
    )
    lateinit var nextBtn:Button
    lateinit var question:TextView
    lateinit var subjectiveAnswer1:ActionEditText
    lateinit var subjectiveAnswer2:ActionEditText
    lateinit var subjectiveAnswer3:ActionEditText
    lateinit var subjectiveView:View
    lateinit var quesBean:AssessmentResponse
    lateinit var sharedPref: SharedPref

    companion object{
        private const val TAG = "LoginFragment"
        private const val ARG_CAUGHT = "myFragmentBundle"

        /**
         * Uses the given bundle as the new fragment's arguments, so its parseBundle reads the
         * counters written in onClick.
         */
        fun nextQuesInstance(journey: Bundle) : EndOfJourneyReviewsFragment {
            val fragment = EndOfJourneyReviewsFragment()
            fragment.setArguments(journey)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view   = inflater.inflate(R.layout.fragment_end_of_journey_reviews, container, false)
        // Must run before the branch below, which tests currentQuestionId against NULL.
        parseBundle()
        sharedPref = SharedPref(context)
        nextBtn = view.findViewById(R.id.btnNext)
        question = view.findViewById(R.id.question)
        subjectiveAnswer1 = view.findViewById(R.id.etSubAns1)
        subjectiveAnswer2 = view.findViewById(R.id.etSubAns2)
        subjectiveAnswer3 = view.findViewById(R.id.etSubAns3)
        subjectiveView = view.findViewById(R.id.subjectiveView)
        nextBtn.setOnClickListener(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            question.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD)
        }

        // First screen: no index in the arguments, so prompt 0 is shown with all three boxes and
        // isSingleQuestion stays false.
        if(currentQuestionId == NULL) {
            currentQuestionId = 0
            getQuestions()
        }else{
            isSingleQuestion = true
            Utils.viewGone(subjectiveAnswer2)
            Utils.viewGone(subjectiveAnswer3)
            // Sets the box's filters to a single 300-character limit; the three-box screen gets no
            // limit here.
            subjectiveAnswer1.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(300))
            getQuestions()
        }
        return view
    }

    private fun getQuestions() {
        setSubjectiveView()
    }

    private fun setSubjectiveView() {
        // listOf throws IndexOutOfBoundsException outside 0 to 2; the chain stays inside that
        // range because index 3 opens an activity instead of another fragment.
        question.text = listOfQuestions[currentQuestionId]
        Utils.viewVisible(subjectiveView)
    }

    private fun saveAssessmentSubjectiveResponse(
        subjective: String,
        subjective1: String,
        subjective2: String,
        journey: Bundle

    ) {
        showLoader()
        val apiInterface = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        val request = HashMap<String, Any>()

        // Reads the prompt back from the TextView, so the server receives exactly the text that
        // was on screen.
        request["review_question"] = question.text.toString()
        // In single mode answers 2 and 3 come from hidden boxes and are sent with whatever text
        // they hold.
        request["review_answer_1"] = subjective
        request["review_answer_2"] = subjective1
        request["review_answer_3"] = subjective2
        request["question_id"] = question_id
        // Falls back to 0 when no journey_ID has been stored.
        val journeyID = sharedPref.get("journey_ID", 0)
        request["journey_id"] = journeyID

        // Runs asynchronously; the loader shown above is hidden on failure and on every response,
        // successful or not.
        apiInterface.addEndOfJourneyReview(request).enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                hideLoader()
                Log.e(TAG, "onFailure: " + t.localizedMessage)

            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                hideLoader()
                // A non-2xx response only logs the code, so the user stays on this prompt and can
                // press next again.
                if (!response.isSuccessful) {
                    Log.e(TAG, "onResponse: " + response.code())
                    return
                }
                // The bundle already holds the next index, so 3 means the prompt at index 2 was
                // just answered. Example: index 0 sends 1, index 1 sends 2, index 2 sends 3 and
                // the activity opens.
                if (journey.getInt("extra_current_question_id") == 3) {

                    // Starting an activity needs an attached fragment, and this callback can
                    // arrive after the user has left the screen.
                    if (!isAdded) return
                    val intent = Intent(context, Level_EndOfJourney::class.java)
                    startActivity(intent)

                } else {
                    Log.e("onSuccess"," End of journey  Response is successful")
                    // Replaces this fragment with a new instance in the same container; the ?.
                    // chain does nothing when the fragment has no activity.
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.remove(this@EndOfJourneyReviewsFragment)
                        ?.add(R.id.flEndofJourney, nextQuesInstance(journey = journey))
                        ?.commit()
                }
            }

        })
    }

    /**
     * Missing keys leave the defaults in place: NULL for the index and 901 for question_id.
     */
    private fun parseBundle(){
        val bundle =  this.arguments
        if(bundle != null) {
            if (bundle.containsKey("extra_current_question_id")) {
                currentQuestionId = bundle.getInt("extra_current_question_id")
            }
            if (bundle.containsKey("NEXT_ASSESSMENT_QUESTION_ID")) {
                question_id = bundle.getInt("NEXT_ASSESSMENT_QUESTION_ID")
            }
        }
    }

    override fun onClick(v: View?) {
        if(v == nextBtn){
            if(isSingleQuestion){
                // Only the first box is checked because the other two are hidden in single mode.
                if(isAllResponseAdded()) {
                    try {
                        val bundle = Bundle()
                        if(currentQuestionId == NULL)
                            currentQuestionId = 0
                        // Example: index 1 with question_id 902 hands the next fragment index 2
                        // and id 903.
                        bundle.putInt("extra_current_question_id", currentQuestionId + 1)
                        bundle.putInt("NEXT_ASSESSMENT_QUESTION_ID", question_id + 1)
                        val subjectiveQues1 = subjectiveAnswer1.text.toString()
                        val subjectiveQues2 = subjectiveAnswer2.text.toString()
                        val subjectiveQues3 = subjectiveAnswer3.text.toString()
                        saveAssessmentSubjectiveResponse(
                            subjective = subjectiveQues1,
                            subjective1 = subjectiveQues2,
                            subjective2 = subjectiveQues3,
                            journey = bundle
                        )
                    } catch (e: Exception) {
                    }
                }
            }else{
                // The three-box screen needs all three boxes filled before anything is sent.
                if(isAllThreeResponseAdded()) {
                    try {
                        val bundle = Bundle()
                        if(currentQuestionId == NULL)
                            currentQuestionId = 1
                        bundle.putInt("extra_current_question_id", currentQuestionId + 1)
                        bundle.putInt("NEXT_ASSESSMENT_QUESTION_ID", question_id + 1)
                        val subjectiveQues1 = subjectiveAnswer1.text.toString()
                        val subjectiveQues2 = subjectiveAnswer2.text.toString()
                        val subjectiveQues3 = subjectiveAnswer3.text.toString()
                        saveAssessmentSubjectiveResponse(
                            subjective = subjectiveQues1,
                            subjective1 = subjectiveQues2,
                            subjective2 = subjectiveQues3,
                            journey = bundle
                        )
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Checks the boxes in order and stops at the first empty one, so one toast appears at most;
     * emptiness is decided by Utils.isEmptyString.
     */
    private fun isAllThreeResponseAdded():Boolean{
        if (Utils.isEmptyString(subjectiveAnswer1.text.toString())){
            Toaster.longToast("Please enter all answers")
            return false
        }else if (Utils.isEmptyString(subjectiveAnswer2.text.toString())){
            Toaster.longToast("Please enter all answers")
            return false
        }else if (!Utils.isEmptyString(subjectiveAnswer3.text.toString())){
            return true
        }else{
            Toaster.longToast("Please enter all answers")
            return false
        }
    }

    /**
     * Returns true when the first box is not empty; a toast is shown only on false.
     */
    private fun isAllResponseAdded():Boolean{
        if (Utils.isEmptyString(subjectiveAnswer1.text.toString())){
            Toaster.longToast("Please enter all answers")
            return false
        }else{
            return true
        }
    }
}
