/*
 * Shows an onboarding screen that fetches a video URL from the server, takes a video id and hash
 * key out of it, loads a Vimeo thumbnail and opens a full-screen player when the play icon is
 * tapped. onViewCreated binds the layout, hides Next and Skip when a "comingFrom" argument is
 * present, and requests the video only when showNoInternetPopup passes false to its callback. The
 * response fills videoID and hashKey, which the thumbnail loader and the play click both read.
 * Next and Skip both move on to InvitationFragment.
 */
package com.calrito.onboardingsequence.beforeUserAuth.fragment.screen10

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo
import com.calrito.databinding.OnboardingFragmentSecondTuneupBinding
import com.calrito.onboardingsequence.bean.GetVideoBean
import com.calrito.onboardingsequence.beforeUserAuth.OnboardingActivityCalrito
import com.calrito.onboardingsequence.beforeUserAuth.fragment.BaseOnboardingFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen7.InvitationFragment
import com.calrito.others.ErrorUtils
import com.calrito.others.Utils.Companion.viewGone
import com.calrito.others.Utils.Companion.viewVisible
import com.calrito.others.VimeoHelper
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TuneupFragment : BaseOnboardingFragment() {
    private lateinit var binding: OnboardingFragmentSecondTuneupBinding
    var videoID: String? = null
    var hashKey: String? = null
    /**
     * Read from the "comingFrom" argument in onCreate; any non-empty value hides the navigation
     * buttons.
     */
    var comeFrom: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        comeFrom = arguments?.getString("comingFrom")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.onboarding_fragment_second_tuneup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = OnboardingFragmentSecondTuneupBinding.bind(view)
        hideButtons()
        setTopBar()
        showNoInternetPopup {
            if (!it) {
                getVideoData()
            }
        }
        // Listeners are set even when no request was made, so play can start FullScreenVideo with
        // a null VIDEO_ID.
        setClicks()
    }

    private fun hideButtons() {
        // A null or empty value keeps both buttons in their layout state.
        if (!comeFrom.isNullOrEmpty()) {
            viewGone(binding.mBtnNext)
            viewGone(binding.mBtnSkip)
        }
    }

    private fun setClicks() {
        binding.ivPlay.setOnClickListener {
            startActivity(
                Intent(context, FullScreenVideo::class.java)
                    .putExtra("VIDEO_ID", videoID)
            )
        }
        binding.mBtnNext.setOnClickListener {
            goToNextOnboardingFragment(InvitationFragment())
        }
        binding.mBtnSkip.setOnClickListener {
            goToNextOnboardingFragment(InvitationFragment())
        }
    }

    private fun setUpVideoUrl(url: String?) {
        try {
            // The video id and hash key are the 4th and 5th "/"-separated parts of the url
            val urlArray = url?.split("/")
            for (data in urlArray!!) {
                hashKey = urlArray[4]
                videoID = urlArray[3]
            }
            setUpVimeoThumbnail()
        } catch (e: Exception) {
            Log.e("Tag", e.localizedMessage ?: e.toString())
        }
    }

    private fun setUpVimeoThumbnail() {
        // Both parts are needed for the thumbnail request.
        if (videoID != null && hashKey != null) {
            VimeoHelper.getVideoThumbnail(videoID!!, hashKey!!) {
                // The thumbnail is decoded as a bitmap and drawn into binding.webView.
                Glide.with(requireContext())
                    .asBitmap()
                    .load(it).into(binding.webView)
            }
        }
    }

    private fun getVideoData() {
        // The loader stays visible and play stays hidden until the response is handled.
        viewVisible(binding.loader)
        viewGone(binding.ivPlay)
        val apiInterface = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        val call: Call<JsonObject?>? = apiInterface.getOnBoardingTuneUp()
        call?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                try {
                    val code: Int = response.code()
                    // Only a 200 response counts as success, even though isSuccessful would accept
                    // other 2xx codes.
                    if (code == 200 && response.isSuccessful) {
                        val getVideoBean = Gson().fromJson(
                            response.body(),
                            GetVideoBean::class.java
                        )
                        // The data field of GetVideoBean is the video URL string.
                        setUpVideoUrl(getVideoBean.data)
                        viewGone(binding.loader)
                        viewVisible(binding.ivPlay)
                    } else {
                        // On an error code the error body is handed to ErrorUtils, and the play
                        // icon is shown anyway.
                        val error: String? = response.errorBody()?.string()
                        ErrorUtils.parseError(error)
                        viewGone(binding.loader)
                        viewVisible(binding.ivPlay)
                    }
                } catch (e: Exception) {
                    // If an exception comes before the viewGone calls, the loader stays on screen.
                    Log.e("OnException", e.localizedMessage)
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                // A network failure is only logged, so the loader keeps showing and play stays
                // hidden.
                Log.e("OnFailure", t.localizedMessage)
            }
        })
    }

    private fun setTopBar() {
        // The home icon is shown only when the host is OnboardingActivityCalrito.
        if (activity is OnboardingActivityCalrito) {
            (activity as OnboardingActivityCalrito).homeIconVisibility(true)
        }
    }

}
