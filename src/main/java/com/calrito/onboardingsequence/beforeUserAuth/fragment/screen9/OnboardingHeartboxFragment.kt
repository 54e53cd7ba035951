/*
 * Shows an onboarding screen with an animated image, a tutorial-video link, two entry points into
 * HeartboxRecordActivityCalrito, and Next and Skip buttons that both move on to
 * InvitationFragment. onViewCreated binds the view and logs analytics events. It starts
 * getVideoData only when the network-check callback reports the connection as enabled.
 * getVideoData hides the tutorial link, requests the video, and on a 200 response passes the
 * returned string to setUpVideoUrl, which fills videoID and hashKey and shows the link again. The
 * link's listener reads videoID when clicked, so it sends whatever value the fetch has left there,
 * or null.
 */
package com.calrito.onboardingsequence.beforeUserAuth.fragment.screen9

import android.os.Bundle
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.mainView.heartbox.HeartboxRecordActivityCalrito
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo
import com.calrito.onboardingsequence.bean.GetVideoBean
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.onboardingsequence.beforeUserAuth.fragment.BaseOnboardingFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen7.InvitationFragment
import com.calrito.others.ErrorUtils
import com.calrito.others.GoogleAnalyticsTriggers
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OnboardingHeartboxFragment : BaseOnboardingFragment()  {
    private lateinit var binding: com.calrito.databinding.OnboardingFragmentHeartbox2Binding
    var videoID: String? = null
    var hashKey: String? = null
    private val params = Bundle()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.onboarding_fragment_heartbox2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding must be assigned before getVideoData runs, because that method and its callback
        // read binding.tvHeartBoxTutorialText.
        binding = com.calrito.databinding.OnboardingFragmentHeartbox2Binding.bind(view)
        setTopBar()
        showNoInternetPopup { isNetDisabled ->
            if (!isNetDisabled) getVideoData()
        }
        GoogleAnalyticsTriggers.eventTrigger(requireContext(), "HEARTBOX_DEPOSIT")
        params.putString("heartbox", "heartbox")
        FirebaseAnalytics.getInstance(requireContext()).logEvent("heartbox", params)
        // This one bundle is shared by both note listeners, and each click overwrites its "goto"
        // key before opening the activity.
        val bundle = Bundle()
        context?.let {
            Glide.with(it)
                .load(R.raw.heartbox_home)
                .into(view.findViewById<ImageView>(R.id.ivHeartboxGif))
        }

        makeLinks(
            binding.tvHeartBoxTutorialText,
            Pair("HeartBox Tutorial", View.OnClickListener {
                val intent = Intent(context, FullScreenVideo::class.java)
                intent.putExtra("VIDEO_ID", videoID)
                startActivity(intent)
            })
        )

        binding.mBtnNext.setOnClickListener { goToNextOnboardingFragment(InvitationFragment()) }
        // Skip does the same as Next, and each click builds a new InvitationFragment.
        binding.mBtnSkip.setOnClickListener { goToNextOnboardingFragment(InvitationFragment()) }
        binding.llWriteNotes.setOnClickListener {
            bundle.putString("goto", "GOTO_HEARTBOX_PARA")
            context?.let { it1 -> HeartboxRecordActivityCalrito.open(it1,bundle) }
        }
        binding.llVoiceNotes.setOnClickListener {
            bundle.putString("goto", "GOTO_HEARTBOX_NOTE")
            context?.let { it1 -> HeartboxRecordActivityCalrito.open(it1,bundle) }
        }
    }

    /**
     * this method is to set up the video url for the heart box
     * @param urlStr - video url
     */
    private fun setUpVideoUrl(urlStr: String?) {
        try {
            val url = urlStr!!.split("/")
            // path segment 3 holds the video id, segment 4 its hash key
            for (i in url.indices) {
                hashKey = url[4]
                videoID = url[3]
            }
        } catch (e: Exception) {
            Log.e("Tag", e.localizedMessage ?: e.toString())
        }
    }

    /**
     * this method is calling the api to get the heart box tutorial video url
     */
    private fun getVideoData() {
        // Hiding the link first means it shows only after a successful fetch has run
        // setUpVideoUrl.
        Utils.viewGone(binding.tvHeartBoxTutorialText)
        val mApiService = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        val call = mApiService.getHeartBoxVideo()
        call.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                try {
                    val responseCode = response.code()
                    if (responseCode == 200 && response.isSuccessful) {
                        // The raw JsonObject body is mapped onto GetVideoBean, whose data field
                        // carries the URL string.
                        val responseData = Gson().fromJson(response.body(), GetVideoBean::class.java)
                        setUpVideoUrl(responseData.data)
                        Utils.viewVisible(binding.tvHeartBoxTutorialText)
                    } else {
                        // On a non-200 response the error body is handed to ErrorUtils, and the
                        // link stays hidden.
                        ErrorUtils.parseError(response.errorBody()?.string())
                        Utils.viewGone(binding.tvHeartBoxTutorialText)
                    }
                } catch (e: Exception) {
                    // Any exception here, including one from a null body, is only logged, so the
                    // link keeps its hidden state.
                    Log.e("OnException", e.localizedMessage ?: e.toString())
                }
            }
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                // On a network failure nothing else runs, so the link stays hidden from the start
                // of getVideoData.
                Log.e("OnFailure", t.localizedMessage!!)
            }
        })
    }

    private fun setTopBar() {
        // Outside OnboardingActivityCalrito the home icon is left as it is.
        if (activity is OnboardingActivityCalrito){
            (activity as OnboardingActivityCalrito).homeIconVisibility(true)
        }
    }
}
