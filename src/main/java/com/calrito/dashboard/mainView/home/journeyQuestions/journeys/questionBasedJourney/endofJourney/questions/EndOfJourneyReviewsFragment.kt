/*
 * Shows a three-question end-of-journey review: a free-text answer, a thumbs up/down choice and a
 * pick among three smiley icons. After the view is created it fetches the questions for the stored
 * journey id, fills the question labels, keeps the two thumb answer texts and builds the smiley
 * list from the third question's answers. Thumb taps and adapter clicks write into answer2 and
 * answer3, and the Next button validates all three before posting them with the fetched question
 * data. A successful save replaces this screen with LevelEndOfJourney, and saving depends on the
 * fetch having stored liveData first.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.questions

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.common.EndOfJourney
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.adapter.EOJSmileyAdapter
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.bean.EOJResponseBean
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.bean.GetEndOfJourneyQuesBean
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.bean.IconBean
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.level_2_calrito.LevelEndOfJourney
import com.calrito.databinding.FragmentEndOfJourneyReviewsBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.ErrorUtils
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EndOfJourneyReviewsFragment : BaseFragment(),EOJSmileyAdapter.ItemClickListener {

    private lateinit var binding: FragmentEndOfJourneyReviewsBinding
    private lateinit var sharedPref: SharedPref
    private lateinit var adapter: EOJSmileyAdapter
    /**
     * Set by the thumb clicks, which always leave exactly one of up and down true after any tap.
     */
    private var up=false
    private var down=false
    /**
     * answer2 receives the chosen thumb's answer text and answer3 receives the optionId reported
     * by the smiley adapter; validation checks both before a save.
     */
    private var answer2=""
    private var answer3=""
    /**
     * Filled from the second question's first and second answers when the questions load, then
     * copied into answer2 by the thumb clicks.
     */
    private var like=""
    private var dislike=""
    /**
     * Holds the last fetched response; saveQuestions dereferences it with !!, so it must be set
     * before a save starts.
     */
    private var liveData: GetEndOfJourneyQuesBean? = null
    private val listIcon = ArrayList<IconBean>()
    /**
     * Rebuilt from liveData and the current answers on every save.
     */
    private val listResponse = ArrayList<EOJResponseBean>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_end_of_journey_reviews, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEndOfJourneyReviewsBinding.bind(view)
        sharedPref = SharedPref(context)
        setTopBar()

        binding.ivThumbUp.setImageResource(R.drawable.ic_thumbs_up)
        binding.ivThumbDown.setImageResource(R.drawable.ic_thumbs_down)

        // Questions are requested only when the callback receives false.
        showNoInternetPopup {
            if (!it){ getQuestions() }
        }
        setClicks()
    }

    private fun setTopBar() {
        (activity as? EndOfJourney)?.apply {
            setTitleEOJ("Transcendence")
            homeIconVisibility(true)
            othersIconVisibility(true)
        }
    }

    private fun setClicks() {
        binding.btnNext.setOnClickListener {
            // The network check runs only after every answer passes validation.
            if (validateInput()) {
                showNoInternetPopup {
                    if (!it)
                        saveQuestions()
                }
            }
        }

        // Each thumb tap swaps both icons so only the tapped one shows its light version, and
        // overwrites answer2 with the matching answer text.
        binding.ivThumbUp.setOnClickListener {
            up=true
            down=false
            answer2=like
            binding.ivThumbUp.setImageResource(R.drawable.ic_thumbs_up_light)
            binding.ivThumbDown.setImageResource(R.drawable.ic_thumbs_down)
        }

        binding.ivThumbDown.setOnClickListener {
            down=true
            up=false
            answer2=dislike
            binding.ivThumbDown.setImageResource(R.drawable.ic_thumbs_down_light)
            binding.ivThumbUp.setImageResource(R.drawable.ic_thumbs_up)
        }

    }

    /**
     * Checks in order and stops at the first gap: the text field gets an inline error, while the
     * thumb and smiley choices, which have no field of their own, get a dialog.
     */
    private fun validateInput(): Boolean {
        when {
            Utils.isEmptyString(binding.etAns1.text.toString().trim()) -> {
                binding.etAns1.error = "Please Enter your thought"
                return false
            }

            Utils.isEmptyString(answer2) -> {
                showAlert("Please Enter your thought")
                return false
            }

            Utils.isEmptyString(answer3) -> {
                showAlert("Please Enter your thought")
                return false
            }
        }
        return true
    }

    private fun showAlert(message:String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setPositiveButton("OK") { dialog, _ ->
            dialog?.dismiss()
            dialog?.cancel()
        }
        builder.setMessage(message)
        // Not cancelable, so the dialog closes only through OK.
        builder.setCancelable(false)
        builder.create().show()
    }

    private fun setAdapter(data: List<GetEndOfJourneyQuesBean.Data>) {
        // Pairs the third question's first three answers, in order, with the sad, happy and loving
        // icons; each answer is cast to String, and fewer than three answers throws.
        listIcon.add(IconBean(data[2].answers[0] as String, R.drawable.ic_sad_new))
        listIcon.add(IconBean(data[2].answers[1] as String, R.drawable.ic_happy_new))
        listIcon.add(IconBean(data[2].answers[2] as String, R.drawable.ic_loving_new))

        binding.rvEmojis.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        adapter = EOJSmileyAdapter(listIcon, this)
        binding.rvEmojis.adapter = adapter
    }

    private fun getQuestions() {
        showLoader()
        val api = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        // Falls back to 0 when no journey_ID is stored.
        val id = sharedPref.get("journey_ID", 0)
        api.getEndOfJourneyQuestions(id).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                try {
                    // Requires exactly 200, which is narrower than isSuccessful alone.
                    if (response.code() == 200 && response.isSuccessful) {
                        val resModel =
                            Gson().fromJson(response.body(), GetEndOfJourneyQuesBean::class.java)

                        // Indexes 0 to 2 need at least three questions; a shorter list throws
                        // inside the try, which only logs it, and hideLoader still runs because it
                        // comes after the catch.
                        binding.ques1.text = "1- ${resModel.data[0].question}"
                        binding.ques2.text = "2- ${resModel.data[1].question}"
                        binding.ques3.text = "3- ${resModel.data[2].question}"

                        like= resModel.data[1].answers[0] as String
                        dislike= resModel.data[1].answers[1] as String

                        // Stored before setAdapter, so a later save has the question ids and texts
                        // even if building the adapter fails.
                        liveData = resModel
                        setAdapter(resModel.data)
                    } else {
                        // The error body is handed to ErrorUtils as a string, which may be null.
                        val error = response.errorBody()?.string()
                        ErrorUtils.parseError(error)
                    }
                } catch (e: Exception) {
                    Log.e("OnException", e.localizedMessage)
                }
                hideLoader()
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e("OnFailure", t.localizedMessage)
                hideLoader()
            }
        })
    }


    fun saveQuestions() {
        showLoader()
        val jsonMap = HashMap<String, Any>()
        // Throws if no question response was ever stored.
        addDataToList(liveData!!)
        val id = sharedPref.get("journey_ID", 0)!!
        jsonMap["journey_id"] = id
        // Flattens each response into bracketed keys; for i = 0 these are
        // "responses[0][question_id]", "responses[0][review_question]" and
        // "responses[0][review_answer_1]", so three responses plus journey_id give ten map
        // entries.
        for (i in listResponse.indices) {
            jsonMap["responses[" + i + "][question_id]"] = listResponse[i].question_id
            jsonMap["responses[" + i + "][review_question]"] = listResponse[i].question
            jsonMap["responses[" + i + "][review_answer_1]"] = listResponse[i].answer
        }
        val api = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        api.saveEndOfJourneyQuestions(jsonMap).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                try {
                    if (response.code() == 200 && response.isSuccessful) {
                        // The swap happens only while the fragment is still attached to an
                        // activity; otherwise the chain does nothing.
                        activity?.supportFragmentManager?.beginTransaction()
                            ?.replace(R.id.fragment_container, LevelEndOfJourney())
                            ?.commit()
                    } else {
                        val error = response.errorBody()?.string()
                        ErrorUtils.parseError(error)
                    }
                } catch (e: Exception) {
                    Log.e("OnException", e.localizedMessage)
                }
                hideLoader()
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e("OnFailure", t.localizedMessage)
                hideLoader()
            }
        })
    }

    private fun addDataToList(data: GetEndOfJourneyQuesBean) {
        // Cleared first so repeated Next taps do not append a second set of responses.
        listResponse.clear()
        // Order matches the questions: the typed text for the first, the thumb answer for the
        // second and the smiley option for the third.
        listResponse.add(
            EOJResponseBean(
                data.data[0].questionId,
                data.data[0].question,
                binding.etAns1.text.toString().trim()
            )
        )
        listResponse.add(
            EOJResponseBean(
                data.data[1].questionId,
                data.data[1].question,
                answer2
            )
        )
        listResponse.add(
            EOJResponseBean(
                data.data[2].questionId,
                data.data[2].question,
                answer3
            )
        )
    }

    companion object {
        private const val TAG = "LoginFragment"
        /**
         * Creates the fragment with the given bundle as its arguments.
         */
        fun nextQuesInstance(journey: Bundle) = EndOfJourneyReviewsFragment().apply {
            arguments = journey
        }
    }

    override fun itemClick(optionId: String) {
       // The latest smiley click replaces any earlier choice.
       answer3=optionId
    }
}
