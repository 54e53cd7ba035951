/*
 * Shows an onboarding screen that fetches a video link from the backend, turns it into a Vimeo
 * thumbnail, and opens a full-screen player when the play icon is tapped. onViewCreated binds the
 * layout, hides Next and Skip when a "comingFrom" argument was given, and starts the request only
 * when the showNoInternetPopup callback receives false. The response's data string is split into
 * videoID and hashKey, which the thumbnail lookup and the play button then read. Next and Skip
 * both go on to InvitationFragment.
 */
package com.calrito.onboardingsequence.beforeUserAuth.fragment.screen11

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
import com.calrito.others.ResourceUtils
import com.calrito.others.Utils
import com.calrito.others.VimeoHelper
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OnboardingFlowFragment : BaseOnboardingFragment() {

    /**
     * Read in onCreate, which runs before onViewCreated, so hideButtons already sees it; any
     * non-empty value hides both buttons.
     */
    var comeFrom: String? = null
    private lateinit var binding: OnboardingFragmentSecondTuneupBinding
    /**
     * Stays null until a response is parsed; after an error response the play icon is shown again
     * with this still null, so the player gets a null extra.
     */
    var videoID: String? = null
    var hashKey: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        comeFrom = arguments?.getString("comingFrom")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.onboarding_fragment_second_tuneup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first, since every later step reads the lateinit binding.
        binding = OnboardingFragmentSecondTuneupBinding.bind(view)
        hideButtons()
        setTopBar()
        showNoInternetPopup {
            if (it) {
                return@showNoInternetPopup
            } else {
                getVideoData()
            }
        }
        setClicks()
        binding.text.text = ResourceUtils.getString(R.string.flow_text)
        binding.text1.text = ResourceUtils.getString(R.string.flow_text1)
    }

    private fun hideButtons() {
        if (!comeFrom.isNullOrEmpty()) {
            Utils.viewGone(binding.mBtnNext)
            Utils.viewGone(binding.mBtnSkip)
        }
    }

    private fun setClicks() {
        binding.mBtnNext.setOnClickListener { goToNextOnboardingFragment(InvitationFragment()) }
        binding.mBtnSkip.setOnClickListener { goToNextOnboardingFragment(InvitationFragment()) }
        binding.ivPlay.setOnClickListener {
            val intent = Intent(context, FullScreenVideo::class.java)
            intent.putExtra("VIDEO_ID", videoID)
            startActivity(intent)
        }
    }

    // The Vimeo link carries the video id and the hash key as its 4th and 5th path parts
    private fun setUpVideoUrl(url: String?) {
        try {
            val str = url!!.split("/").toTypedArray()
            for (i in str.indices) {
                hashKey = str[4]
                videoID = str[3]
            }
            setUpVimeoThumbnail()
        } catch (e: Exception) {
            Log.e("Tag", e.localizedMessage ?: e.toString())
        }
    }

    private fun setUpVimeoThumbnail() {
        // The thumbnail is fetched only when both the id and the key are set.
        videoID?.let { id ->
            hashKey?.let { key ->
                VimeoHelper.getVideoThumbnail(id, key) { imageUrl ->
                    Glide.with(requireContext())
                        .asBitmap()
                        .load(imageUrl)
                        .into(binding.webView)
                }
            }
        }
    }

    private fun getVideoData() {
        // Keeps the loader visible and the play icon hidden until a response arrives.
        Utils.viewVisible(binding.loader)
        Utils.viewGone(binding.ivPlay)
        RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
            .getOnBoardingFlow()
            .enqueue(object : Callback<JsonObject?> {
                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>
                ) {
                    try {
                        val statusCode = response.code()
                        // Any other code, including other 2xx codes, takes the error branch.
                        if (statusCode == 200 && response.isSuccessful) {
                            val obj: GetVideoBean =
                                Gson().fromJson(response.body(), GetVideoBean::class.java)
                            // GetVideoBean.data holds the full video link.
                            val videoLink: String? = obj.data

                            setUpVideoUrl(videoLink)
                            Utils.viewGone(binding.loader)
                            Utils.viewVisible(binding.ivPlay)
                        } else {
                            // The error body is read as a string and handed to ErrorUtils. The
                            // loader is hidden and the play icon shown on both branches.
                            val message = response.errorBody()?.string()
                            ErrorUtils.parseError(message)
                            Utils.viewGone(binding.loader)
                            Utils.viewVisible(binding.ivPlay)
                        }
                    } catch (e: Exception) {
                        // After an exception in handling, the loader can stay on screen.
                        Log.e("OnException", e.localizedMessage)
                    }
                }

                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    // On a network failure the loader stays visible and the play icon stays
                    // hidden.
                    Log.e("OnFailure", t.localizedMessage)
                }
            })
    }

    private fun setTopBar() {
        val activity = activity
        // Only has an effect when the host is OnboardingActivityCalrito.
        if (activity is OnboardingActivityCalrito) activity.homeIconVisibility(true)
    }
}
