/*
 * Loads assessment questions from the server, shows the first three and collects a typed answer
 * for each, then posts the answers. After a successful post it calls a second endpoint to mark the
 * assessment done and opens the home screen. Flow: onCreateView starts getQuestions, whose
 * response fills questionList and calls setData. The Next button runs isAllThreeResponseAdded,
 * which rebuilds listAssessmentAnswers, then saveQuestions, then assessmentSuccess, then goToHome.
 * The Skip button instead asks for confirmation and stores a pending flag in nextScreen.
 */
package com.calrito.userAction.assessment.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.databinding.FragmentAssessmentQuestionBinding
import com.calrito.databinding.LayoutSubjectiveAnswersBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.ErrorUtils
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import com.calrito.userAction.assessment.Assessment
import com.calrito.userAction.assessment.bean.AssessmentAnswerBeans
import com.calrito.userAction.assessment.bean.AssessmentQuestionsResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssessmentQuestion :
    BaseFragment(){

    /**
     * Read by fixed index 0 to 2 in setData and isAllThreeResponseAdded, so it needs at least
     * three entries; it stays uninitialized until a parsed response arrives.
     */
    lateinit var questionList: List<AssessmentQuestionsResponse.Data>
    lateinit var quesBean: AssessmentQuestionsResponse
    /**
     * Rebuilt on each Next tap; an entry's position becomes its index i in the responses_array
     * keys sent by saveQuestions.
     */
    var listAssessmentAnswers: MutableList<AssessmentAnswerBeans>? = ArrayList()
    private lateinit var binding: FragmentAssessmentQuestionBinding
    private lateinit var subjectiveViewBinding: LayoutSubjectiveAnswersBinding
    /**
     * Set to true once the user confirms the skip dialog.
     */
    var isSkipped = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is made from this view later, in onViewCreated, so here the view is only
        // inflated.
        val view = inflater.inflate(R.layout.fragment_assessment_question, container, false)
        parseBundle()
        // The request is asynchronous: setData runs when the response arrives, not before this
        // method returns.
        getQuestions()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subjective answers layout is an included child of the main binding, so its binding
        // is taken from it here.
        binding = FragmentAssessmentQuestionBinding.bind(view).also {
            subjectiveViewBinding = it.subjectiveView
        }
        setTopBar()
        setClicks()
        // justificationMode exists only from API 26, so older devices keep the default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            subjectiveViewBinding.question1.justificationMode =
                Layout.JUSTIFICATION_MODE_INTER_WORD
        }
    }

    private fun setTopBar() {
        if (activity is Assessment) {
            (activity as Assessment).apply {
                setTitle("My Intentions")
                setVisibility(true)
            }
        }
    }

    private fun setClicks() {
        // Runs on scroll changes of binding.main: the scroll-down button is hidden at the bottom
        // and shown anywhere above it.
        binding.main.setListener {
            if (binding.main.isReachedBottom()) binding.fbScroll.visibility = View.GONE else binding.fbScroll.visibility =
                View.VISIBLE
        }

        binding.mBtnNext.setOnClickListener{
            // The isInitialized check runs first and short-circuits, so before questions load a
            // tap does nothing and isAllThreeResponseAdded never indexes an uninitialized list.
            if (this::questionList.isInitialized && isAllThreeResponseAdded()) {
                try {
                    // Any exception thrown while building or sending the request is swallowed,
                    // leaving the screen as it was.
                    saveQuestions()
                } catch (e: Exception) {
                }
            }
        }

        binding.fbScroll.setOnClickListener {
            // Posting defers the scroll until pending layout is done, so fullScroll uses the final
            // content height.
            binding.main.post {
                binding.main.fullScroll(View.FOCUS_DOWN)
            }
        }

        binding.mBtnSkip.setOnClickListener({
            val activity = requireContext()
            val msg = ResourceUtils.getString(R.string.want_to_finish_your_compass_later_and_start_your_first_daily_session_now)
            SkipAssessmentDialog(activity, msg, object : CallBack<Int?>() {
                override fun onSuccess(t: Int?) {
                    // Only a result of exactly 1 counts as confirmation; null or any other value
                    // leaves the user on this screen.
                    if (t!=null&&t==1) {
                        isSkipped = true
                        nextScreen()
                    }
                }
            }).show()
        })
    }

    /**
     * Marks the assessment as pending and goes home when the tutorial is skipped..
     */
    fun nextScreen() {
        // The flag is saved as the string "true" in every case, but navigation happens only when
        // the arguments contain SKIP_TUTORIAL; otherwise the fragment stays visible.
        SharedPref.get().save("isAssessmentPending", "true")
        arguments?.apply {
            if (containsKey("SKIP_TUTORIAL"))
                goToHome()
        }
    }

    /**
     * Method to goto home screen..
     */
    private fun goToHome() {
        HomeScreenActivity.start(requireContext(), Bundle())
        // finishAffinity closes this activity and those beneath it in the task, so Back cannot
        // return to the assessment.
        activity?.finishAffinity()
    }

    /**
     * Method to get assessment question from server..
     */
    private fun getQuestions() {
        showLoader()
        RetrofitClient.getUserDetails().create(RetrofitApi::class.java).getAssessmentNew()
            .enqueue(object : Callback<JsonObject?> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    hideLoader()
                    ErrorUtils.onFailure(t)
                }

                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>
                ) {
                    hideLoader()
                    if (response.isSuccessful) {
                        // The body is turned into a string and parsed again; a null body becomes
                        // the text "null", which Gson parses to null, and the method then returns
                        // with the loader already hidden.
                        val responseBean = Gson().fromJson(
                            "${response.body()}", AssessmentQuestionsResponse::class.java
                        ) ?: return
                        quesBean = responseBean
                        // Any exception from reading data or from setData, such as a list with
                        // fewer than three entries, is treated as an already completed assessment:
                        // toast, pending flag, home screen, and this activity finished.
                        try {
                            questionList = quesBean.data
                            setData(questionList)
                        } catch (e: java.lang.Exception) {
                            Toaster.shortToast("Assessment already Completed.")
                            SharedPref.get().save("isAssessmentPending", "true")
                            val i = Intent(context, HomeScreenActivity::class.java)
                            startActivity(i)
                            activity?.finish()
                        }
                    } else {
                        ErrorUtils.parseError(response.errorBody()?.string())
                    }
                }

            })

    }

    private fun setData(questionList: List<AssessmentQuestionsResponse.Data>) {
        // Each question gets a number prefix, e.g. a name "Health" at index 0 shows as "1-
        // Health".
        subjectiveViewBinding.question1.text = "1- "+questionList[0].name
        subjectiveViewBinding.question2.text = "2- "+questionList[1].name
        subjectiveViewBinding.question3.text = "3- "+questionList[2].name

    }

    private fun saveQuestions() {
        showLoader()
        val map = HashMap<String, Any?>()
        // Falls back to 0 when no journey id has been stored.
        map["journey_id"] = SharedPref.get().get("journey_ID", 0)
        // The range is the list's indices, so three answers give keys
        // responses_array[0][question_id] through responses_array[2][subjective_answer], six
        // entries plus journey_id; an empty list gives 0..-1 and adds nothing.
        listAssessmentAnswers?.indices!!.let { it.first..it.last }.forEach { i ->
            map["responses_array[" + (i) + "][question_id]"] = listAssessmentAnswers!![i].questionID
            map["responses_array[" + (i) + "][subjective_answer]"] = listAssessmentAnswers!![i].answer
        }

        RetrofitClient.getUserDetails().create(RetrofitApi::class.java).saveNewAssessmentAnswer(map)
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>
                ) {
                    try {
                        // Requires exactly 200, so another 2xx code goes to the error branch even
                        // though isSuccessful is true.
                        if (response.code() == 200 && response.isSuccessful) {
                            assessmentSuccess()
                        } else {
                            ErrorUtils.parseError(response.errorBody()?.string())
                        }
                    } catch (e: java.lang.Exception) {
                        // Exceptions thrown while handling the response are only logged.
                        Log.e("OnException", e.localizedMessage)
                    }
                    hideLoader()
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    Log.e("OnFailure", t.localizedMessage)
                    hideLoader()
                }

            })

    }

    /**
     * Once completed the assessment, make Journey suggest true
     */
    private fun assessmentSuccess() {
        showLoader()
        val map = HashMap<String, Any?>()
        // Sent to startSuggestedJourney so the server records the assessment as done.
        map["is_assessment_done"] = true
        RetrofitClient.getUserDetails().create(RetrofitApi::class.java).startSuggestedJourney(map)
            .enqueue(object : Callback<JsonObject?> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    hideLoader()
                    Log.e(
                        "onFailure ",
                        t.localizedMessage.toString()
                    )
                }

                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>
                ) {
                    hideLoader()
                    try {
                        // Only a 200 shows the toast and opens home; any other code goes to the
                        // error parser.
                        if (response.code() == 200) {
                            Toaster.shortToast("Responses Saved")
                            goToHome()
                        } else {
                            hideLoader()
                            ErrorUtils.parseError(response.errorBody()?.string())
                        }
                    } catch (e: java.lang.Exception) {
                        Log.e(
                            "Suggested Journey",
                            e.toString()
                        )
                    }
                }

            })
    }

    private fun parseBundle() {
        arguments?.apply {
            if (containsKey("extra_current_question_id")) {
            } else if (containsKey("NEXT_ASSESSMENT_QUESTION_ID")) {
            }
        }
    }


    /**
     * All three fields are checked with no early return, so every blank field shows its error at
     * once. Example: if only the second field is blank, the list ends up holding answers 1 and 3
     * and false is returned, which stops the save.
     */
    private fun isAllThreeResponseAdded(): Boolean {
        var myAnswerList = true
        // answers from an earlier attempt are collected again below
        listAssessmentAnswers?.clear()
        if (Utils.isEmptyString(subjectiveViewBinding.etSubAns1.text.toString())) {
            subjectiveViewBinding.etSubAns1.error = "Please Enter your thought"
            myAnswerList = false
        } else {
            listAssessmentAnswers?.add(
                AssessmentAnswerBeans(
                     questionList[0].id,
                    subjectiveViewBinding.etSubAns1.text.toString()
                )
            )
        }

        if (Utils.isEmptyString(subjectiveViewBinding.etSubAns2.text.toString())) {
            subjectiveViewBinding.etSubAns2.error = "Please Enter your thought"
            myAnswerList = false
        } else {
            listAssessmentAnswers?.add(
                AssessmentAnswerBeans(
                    questionList[1].id,
                    subjectiveViewBinding.etSubAns2.text.toString()
                )
            )
        }

        if (Utils.isEmptyString(subjectiveViewBinding.etSubAns3.text.toString())) {
            subjectiveViewBinding.etSubAns3.error = "Please Enter your thought"
            myAnswerList = false
        } else {
            listAssessmentAnswers?.add(
                AssessmentAnswerBeans(
                    questionList[2].id,
                    subjectiveViewBinding.etSubAns3.text.toString()
                )
            )
        }

        return myAnswerList
    }

    companion object {
        /**
         * The bundle becomes the fragment arguments, which nextScreen later checks for
         * SKIP_TUTORIAL.
         */
        fun nextQuesInstance(journey: Bundle): AssessmentQuestion {
            val assessmentQuestion = AssessmentQuestion()
            assessmentQuestion.arguments = journey
            return assessmentQuestion
        }
    }
}
