/*
 * Shows a journey's end-of-journey review answers. On every resume it shows a loader, waits 1.5
 * seconds, then requests the reviews for the stored journey ID through Retrofit. A successful
 * response is parsed with Gson into EndOfJourneyBean and drawn either as three fixed answer views
 * or as a RecyclerView list. An unsuccessful response shows the cvMain card instead. The banner
 * and the empty-state animation depend on the stored journey_type, and the views bound in
 * onCreateView must exist before setLogo, setTopBar or the network callback touch the lateinit
 * fields.
 */
package com.calrito.dashboard.mainView.journal.endofJourneyQuestion

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.GetPercentGif
import com.calrito.dashboard.mainView.journal.endofJourneyQuestion.adapter.EndOfJourneyAdapter
import com.calrito.dashboard.mainView.journal.endofJourneyQuestion.bean.EndOfJourneyBean
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.QusLoader
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import com.calrito.userAction.assessment.Assessment

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EndOfJourneyJournalFragment : Fragment() {

    var TAG: String = "EndOfJourneyJournalFragment"
    lateinit var recyclerView: RecyclerView
    lateinit var llNewUserResponse: LinearLayout
    lateinit var ivIcon: ImageView
    lateinit var ivThumbUp: ImageView
    lateinit var etSubAns1: EditText
    lateinit var question: TextView
    lateinit var ques2: TextView
    lateinit var ques3: TextView
    lateinit var cvMain: CardView
    /**
     * Replaced with a fresh dialog on each show and set back to null on hide, so only the latest
     * loader is tracked.
     */
    var qusLoader: QusLoader? = null
    lateinit var sharedPref: SharedPref
    lateinit var noReviewAvailable: ImageView
    lateinit var logo: ImageView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_end_of_questions, container, false)

        ivIcon = root.findViewById(R.id.ivIcon)
        ivThumbUp = root.findViewById(R.id.ivThumbUp)
        etSubAns1 = root.findViewById(R.id.etSubAns1)
        question = root.findViewById(R.id.question)
        ques2 = root.findViewById(R.id.ques2)
        ques3 = root.findViewById(R.id.ques3)
        recyclerView = root.findViewById(R.id.rvEndOfJourney)
        llNewUserResponse = root.findViewById(R.id.llNewUserResponse)
        sharedPref = SharedPref(context)
        noReviewAvailable = root.findViewById(R.id.tvNoReviewAv)
        cvMain = root.findViewById(R.id.cvMain)
        logo = root.findViewById(R.id.ivBanner)

        setTopBar()
        setLogo()
        return root
    }


    private fun setLogo() {
        // Check if journey_type is valid
        if (!Utils.isEmptyString(SharedPref.get().getStringValue("journey_type"))) {
            val journeyType = SharedPref.get().getStringValue("journey_type")
            // Only the exact value "Video_Based" picks the level logo and circles animation; any
            // other non-empty value uses the same images as the empty case below.
            if (journeyType == "Video_Based") {
                logo.setImageResource(R.drawable.calrito_level_logo)
                Glide.with(this).load(R.raw.end_oj_journey_no_data_circles).into(noReviewAvailable)
            } else {
                logo.setImageResource(R.drawable.ic_socreatesbanner)
                Glide.with(this).load(R.raw.end_of_journey_not_data).into(noReviewAvailable)
            }
        } else {
            // Handle the case where journey_type is null or empty
            logo.setImageResource(R.drawable.ic_socreatesbanner)
            Glide.with(this).load(R.raw.end_of_journey_not_data).into(noReviewAvailable)
        }
    }


    private fun setTopBar() {
        val activity: Activity? = getActivity()
        // Only an Assessment host gets the title and setVisibility(false) call; under any other
        // activity the top bar is left as it is.
        if (activity is Assessment) {
            val assessmentActivity: Assessment = activity as Assessment
            assessmentActivity.setTitle("End of Journey")
            assessmentActivity.setVisibility(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so coming back to this screen shows the loader and fetches the
        // reviews again.
        getEndOfJourneyJournal()
    }

    override fun onPause() {
        super.onPause()
        // Dismisses a loader that is still open when the user leaves, and makes the list visible
        // again.
        hideQusLoader()
    }

    private fun getEndOfJourneyJournal() {
        showQusLoader()
        // The no-argument Handler posts to the current thread's looper, which here is the main
        // thread running onResume, and the request starts 1500 ms later while the loader is
        // showing.
        Handler().postDelayed({
            getEndOfJourneyReviews()
        }, 1500)

    }

    private fun showQusLoader() {
        qusLoader = null
        // If the fragment has no context, qusLoader stays null and no dialog is shown, but the
        // list below is still hidden.
        val loaderView = context?.let { QusLoader(it, GetPercentGif.getPercentGif(requireContext())) }
        qusLoader = loaderView
        if (qusLoader != null && !qusLoader!!.isShowing) qusLoader!!.show()
        recyclerView.visibility = View.INVISIBLE
    }

    private fun hideQusLoader() {
        if (qusLoader != null && qusLoader!!.isShowing)
            qusLoader!!.dismiss()
        qusLoader = null
        // This runs before setData in onResponse, so the visibility choices that setData and the
        // error branch make afterwards take effect.
        recyclerView.visibility = View.VISIBLE
    }

    private fun getEndOfJourneyReviews() {
        val apiInterface =
            RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        // Falls back to journey ID 0 when none is stored.
        apiInterface.getEndOfJourneyReviews(sharedPref.get("journey_ID", 0))
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    try {
                        // Dismissing first means the loader closes even if parsing or drawing
                        // below throws; such exceptions are only logged.
                        hideQusLoader()
                        if (response.isSuccessful) {
                            val data = response.body()
                            val res = Gson().fromJson(data, EndOfJourneyBean::class.java)
                            // A successful response hides the cvMain card and shows the banner
                            // before the answers are drawn.
                            Utils.viewGone(cvMain)
                            Utils.viewVisible(logo)
                            setData(res)
                        } else {
                            // A non-2xx response hides both answer layouts and the banner and
                            // shows only the cvMain card.
                            Utils.viewGone(recyclerView)
                            Utils.viewGone(llNewUserResponse)
                            Utils.viewVisible(cvMain)
                            Utils.viewGone(logo)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "onResponse: " + e.localizedMessage)
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    // A network failure only closes the loader and logs; the cvMain card is not
                    // shown, so the views stay as hideQusLoader left them.
                    hideQusLoader()
                    Log.e(TAG, "onFailure: " + t.localizedMessage)
                }
            })
    }

    private fun setData(data: EndOfJourneyBean) {
        // In the fixed layout, item 0 fills the EditText, item 1 sets the thumb icon, and item 2
        // sets the mood icon. Items past index 2 are ignored, and with fewer than three items the
        // remaining views keep their previous content.
        if (data.newData) {
            Utils.viewGone(recyclerView)
            Utils.viewVisible(llNewUserResponse)
            for ((i, datum) in data.data.withIndex()) {
                when (i) {
                    0 -> {
                        question.text = datum.reviewQuestion
                        etSubAns1.setText(datum.reviewAnswer1)
                    }

                    1 -> {
                        ques2.text = datum.reviewQuestion
                        // Any value other than exactly "like", for example "dislike" or an empty
                        // string, shows thumbs down.
                        if (datum.reviewAnswer1 == "like") {
                            ivThumbUp.setImageResource(R.drawable.ic_thumbs_up)
                        } else {
                            ivThumbUp.setImageResource(R.drawable.ic_thumbs_down)
                        }
                    }

                    2 -> {
                        ques3.text = datum.reviewQuestion
                        if (datum.reviewAnswer1 == "sad") {
                            ivIcon.setImageResource(R.drawable.ic_sad_new)
                        } else if (datum.reviewAnswer1 == "happy") {
                            ivIcon.setImageResource(R.drawable.ic_happy_new)
                        } else {
                            ivIcon.setImageResource(R.drawable.ic_loving_new)
                        }
                    }
                }
            }
        } else {
            // Otherwise the whole list goes to a new adapter each time a response arrives.
            recyclerView.adapter = EndOfJourneyAdapter(data.data)
            Utils.viewGone(llNewUserResponse)
            Utils.viewVisible(recyclerView)
        }

    }
}
