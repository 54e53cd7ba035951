/*
 * Shows three end-of-journey review questions for the current journey and posts the user's answers
 * back. When the view is created, the fragment sets up the host's top bar and the unselected thumb
 * images, then fetches the questions. A successful fetch fills the three labels, the like/dislike
 * strings from question 2 and the smiley options from question 3. The answers come from three
 * places: question 1 from free text, question 2 from the thumb taps and question 3 from the smiley
 * adapter's itemClick. Next validates all three answers before saveQuestions posts them and swaps
 * in VBLevelEndOfJourney.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfJourneyVb.questions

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
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfJourneyVb.level_2_calrito.VBLevelEndOfJourney
import com.calrito.databinding.FragmentEndOfJourneyReviewsVbBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.ErrorUtils
import com.calrito.others.Utils.Companion.isEmptyString
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("DEPRECATION")
class VBEndOfJourneyReviewsFragment : BaseFragment(),
    EOJSmileyAdapter.ItemClickListener {
    /**
     * Bound in onViewCreated, so it must not be touched before the view exists.
     */
    private lateinit var binding: FragmentEndOfJourneyReviewsVbBinding
    private lateinit var sharedPref: SharedPref
    private var up = false
    private var down = false
    /**
     * Holds the loaded questions; saveQuestions reads it with !!, so it is only usable after a
     * successful getQuestions.
     */
    private var liveData: GetEndOfJourneyQuesBean? = null
    /**
     * Both stay empty until the questions load, so a thumb tap before then leaves answer2 empty
     * and validation stops the save.
     */
    private var like = ""
    private var dislike = ""
    private var answer2 = ""
    private var answer3 = ""
    /**
     * Filled once per successful fetch by setAdapter, which appends rather than clears.
     */
    private val listIcon = arrayListOf<IconBean>()
    /**
     * Rebuilt on every save by addDataToList, in question order 0, 1, 2.
     */
    private val listResponse = arrayListOf<EOJResponseBean>()
    private var adapter: EOJSmileyAdapter? = null

    companion object {
        private const val TAG: String = "LoginFragment"
        /**
         * Passes the bundle through unchanged as the fragment's arguments; a null bundle leaves
         * arguments null.
         */
        fun nextQuesInstance(journey: Bundle?): VBEndOfJourneyReviewsFragment {
            val fragment = VBEndOfJourneyReviewsFragment()
            fragment.arguments = journey
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_end_of_journey_reviews_vb, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEndOfJourneyReviewsVbBinding.bind(view)
        sharedPref = SharedPref(context)
        setTopBar()
        // Starts both thumbs unselected; the click handlers later swap in the light variants to
        // mark the choice.
        binding.ivThumbUp.setImageResource(R.drawable.ic_thumbs_up)
        binding.ivThumbDown.setImageResource(R.drawable.ic_thumbs_down)
        // Questions are requested only when the popup callback reports false.
        showNoInternetPopup {
            if (!it)
                getQuestions();
        }
        setClicks()
    }

    private fun setTopBar() {
        // Only an EndOfJourney host gets the title and icon settings; any other host is left
        // untouched.
        if (activity is EndOfJourney) {
            (activity as EndOfJourney).setTitleEOJ("Transcendence")
            (activity as EndOfJourney).homeIconVisibility(true)
            (activity as EndOfJourney).othersIconVisibility(true)
        }
    }


    private fun setClicks() {
        binding.btnNext.setOnClickListener {
            // The save request is sent only when every answer is present and the same popup check
            // reports false.
            if (validateInput())
                showNoInternetPopup {
                    if (!it)
                        saveQuestions();
                }
        }

        // The thumb choice answers the second question with its first (like) or second (dislike) option
        binding.ivThumbUp.setOnClickListener {
            // Each tap clears the other flag and repaints both icons, so only one thumb ever looks
            // selected.
            up = true
            down = false
            answer2 = like
            binding.ivThumbUp.setImageResource(R.drawable.ic_thumbs_up_light)
            binding.ivThumbDown.setImageResource(R.drawable.ic_thumbs_down)
        }

        binding.ivThumbDown.setOnClickListener {
            down = true
            up = false
            answer2 = dislike
            binding.ivThumbDown.setImageResource(R.drawable.ic_thumbs_down_light)
            binding.ivThumbUp.setImageResource(R.drawable.ic_thumbs_up)
        }
    }

    private fun validateInput(): Boolean {
        return when {
            // The text is trimmed first, so a whitespace-only answer fails. Question 1 reports its
            // error on the field, while the other two use a dialog. Checks run in order and only
            // the first failure is shown.
            isEmptyString(binding.etAns1.text.toString().trim()) -> {
                binding.etAns1.error = "Please Enter your thought"
                false
            }
            isEmptyString(answer2) -> {
                showAlert("Please Enter your thought")
                false
            }
            isEmptyString(answer3) -> {
                showAlert("Please Enter your thought")
                false
            }
            else -> true
        }
    }


    private fun showAlert(message: String?) {
        // The dialog cannot be cancelled by tapping outside it or pressing back; only OK closes
        // it.
        val builder = AlertDialog.Builder(requireContext())
        builder.setPositiveButton("OK") { di, _ ->
            di?.dismiss()
            di?.cancel()
        }
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.create().show()
    }


    private fun setAdapter(data: List<GetEndOfJourneyQuesBean.Data>) {
        // Expects at least three questions, with question 3 holding at least three String answers,
        // mapped in order to sad, happy and loving. A shorter list throws inside onResponse's try
        // and is only logged.
        listIcon.add(IconBean(data[2].answers[0] as String, R.drawable.ic_sad_new))
        listIcon.add(IconBean(data[2].answers[1] as String, R.drawable.ic_happy_new))
        listIcon.add(IconBean(data[2].answers[2] as String, R.drawable.ic_loving_new))
        binding.rvEmojis.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The fragment is the click listener, so smiley taps arrive in itemClick.
        adapter = EOJSmileyAdapter(listIcon, this)
        binding.rvEmojis.adapter = adapter
    }

    private fun getQuestions() {
        showLoader()
        val retrofit = RetrofitClient.userDetails.create(RetrofitApi::class.java)
        // The journey id is read from shared preferences with 0 as the default.
        val call = retrofit.getEndOfJourneyQuestions(sharedPref["journey_ID", 0])

        call.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(
                call: Call<JsonObject?>,
                response: Response<JsonObject?>
            ) {
                try {
                    val responseCode = response.code()
                    // Requires status 200 exactly. Any other code, including other 2xx codes, goes
                    // to ErrorUtils.
                    if (responseCode == 200 && response.isSuccessful) {
                        val data = Gson().fromJson(response.body(), GetEndOfJourneyQuesBean::class.java)
                        binding.ques1.text = "1- " + data.data[0].question
                        binding.ques2.text = "2- " + data.data[1].question
                        binding.ques3.text = "3- " + data.data[2].question
                        // Question 2's first two answers become the thumb-up and thumb-down values
                        // stored in answer2.
                        like = data.data[1].answers[0] as String
                        dislike = data.data[1].answers[1] as String
                        // Stored before setAdapter, so liveData is kept even if building the
                        // smiley list throws.
                        liveData = data
                        setAdapter(data.data)
                    } else {
                        ErrorUtils.parseError(response.errorBody()?.string())
                    }
                } catch (e: Exception) {
                    Log.e("OnException", e.localizedMessage)
                }
                // Runs after success, error and caught exceptions alike, so the loader opened in
                // getQuestions is always closed here.
                hideLoader()
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                Log.e("OnFailure", t.localizedMessage)
                hideLoader()
            }
        })
    }


    fun saveQuestions() {
        showLoader()
        // Snapshots the current three answers together with the loaded question ids and texts.
        addDataToList(liveData!!)

        val body = HashMap<String, Any?>()

        // Uses the same stored id as getQuestions, so the answers go back to the journey whose
        // questions were shown.
        body["journey_id"] = sharedPref["journey_ID", 0]

        // Flattens each response into bracketed keys. For example, three responses give
        // responses[0][question_id] through responses[2][review_answer_1], which is 9 keys plus
        // journey_id, 10 entries in all.
        for (i in 0 until listResponse.size) {
            body["responses[$i][question_id]"] = listResponse[i].question_id
            body["responses[$i][review_question]"] = listResponse[i].question
            body["responses[$i][review_answer_1]"] = listResponse[i].answer
        }

        val retrofit = RetrofitClient.userDetails.create(RetrofitApi::class.java)
        val call = retrofit.saveEndOfJourneyQuestions(body)

        call.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(
                call: Call<JsonObject?>,
                response: Response<JsonObject?>
            ) {
                try {
                    val responseCode = response.code()
                    if (responseCode == 200 && response.isSuccessful) {
                        // Navigation happens only on status 200, and only while the fragment is
                        // attached; a null activity skips it.
                        activity?.supportFragmentManager?.beginTransaction()
                            ?.replace(R.id.fragment_container, VBLevelEndOfJourney())?.commit()

                    } else {
                        ErrorUtils.parseError(response.errorBody()?.string())
                    }
                } catch (e: Exception) {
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

    private fun addDataToList(it: GetEndOfJourneyQuesBean) {
        // Cleared first so that pressing Next again after a failed save does not duplicate
        // entries.
        listResponse.clear()
        listResponse.add(
            EOJResponseBean(
                it.data[0].questionId,
                it.data[0].question,
                binding.etAns1.text.toString().trim()
            )
        )
        listResponse.add(
            EOJResponseBean(
                it.data[1].questionId, it.data[1].question, answer2
            )
        )
        listResponse.add(
            EOJResponseBean(
                it.data[2].questionId, it.data[2].question, answer3
            )
        )
    }

    override fun itemClick(optionId: String) {
        // Keeps the last option the adapter reports; a new tap overwrites the previous one.
        answer3 = optionId
    }
}
