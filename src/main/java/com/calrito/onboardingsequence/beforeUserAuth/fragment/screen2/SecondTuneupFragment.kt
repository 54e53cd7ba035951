/*
 * Shows a preview image for a fixed Vimeo video and lets the user open the video full screen, go
 * on to the exercise-completed screen, or skip ahead to the invitation screen. onCreateView parses
 * the video URL into videoID and hashKey and then starts an asynchronous thumbnail request. The
 * request's callback picks the widest thumbnail and loads it into the image view with Glide. The
 * image's click handler, set in onViewCreated, reads videoID, so it depends on the parsing in
 * onCreateView.
 */
package com.calrito.onboardingsequence.beforeUserAuth.fragment.screen2

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.TestVimeothumbnail
import com.calrito.dashboard.mainView.library.fullScreenVideo.FullScreenVideo
import com.calrito.onboardingsequence.beforeUserAuth.fragment.BaseOnboardingFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen3.ExerciseCompletedFragment
import com.calrito.onboardingsequence.beforeUserAuth.fragment.screen7.InvitationFragment
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SecondTuneupFragment : BaseOnboardingFragment() {

    /**
     * Set from the URL in setUpVideoUrl, then read by the thumbnail request and passed to
     * FullScreenVideo as the VIDEO_ID extra.
     */
    lateinit var videoID: String

    /**
     * Holds the thumbnail image and is null until onCreateView finds it.
     */
    var webView: ImageView? = null

    lateinit var hashKey: String

    /**
     * These two fields are the running maximum width and the index of the widest size, both
     * written by the response callback.
     */
    var maxWidth: Int = 0

    var maxImagePosition: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.onboarding_fragment_second_tuneup, container, false)

        webView = view.findViewById<ImageView>(R.id.webView)

        setUpVideoUrl("https://vimeo.com/498015241/5714fcaddc")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Next goes to the exercise-completed screen; Skip jumps straight to the invitation
        // screen.
        requireView().findViewById<MaterialButton>(R.id.mBtnNext).setOnClickListener {
            goToNextOnboardingFragment(ExerciseCompletedFragment())
        }
        requireView().findViewById<MaterialButton>(R.id.mBtnSkip).setOnClickListener {
            goToNextOnboardingFragment(InvitationFragment())
        }

        webView?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(context, FullScreenVideo::class.java)
                intent.putExtra("VIDEO_ID", videoID)
                startActivity(intent)
            }
        })

        // The back button is looked up as nullable, so a layout without it simply gets no
        // listener. Under OnboardingActivity, the activity's back handling pops one onboarding
        // screen.
        requireView().findViewById<MaterialButton?>(R.id.mBtnBack)?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setUpVideoUrl(url : String?) {
        try {
            var arrOfStr: List<String>? = url?.split("/")

            var i = 0
            val n = arrOfStr?.size

            i = 0
            // Every pass assigns the same two indexes and logs one segment. With fewer than five
            // segments, get(4) throws, the catch logs the error, and both lateinit fields stay
            // unset.
            while (i < n!!) {

                hashKey = arrOfStr!!.get(4)
                videoID = arrOfStr!!.get(3)

                Log.e("List of Video ${i} ", arrOfStr!!.get(i))
                i++
            }
            // This runs only after both fields are set, because the request reads them.
            setUpVimeoThumbnail()
        } catch (e : Exception){
            Log.e("Tag", e.localizedMessage ?: e.toString())
        }
    }
    private fun setUpVimeoThumbnail() {
        // Builds a Vimeo API client with the given token and asks for the thumbnail sizes of
        // videoID and hashKey.
        val retrofit =
            RetrofitClient.getVimeoAccess("YOUR_VIMEO_ACCESS_TOKEN").create(
                RetrofitApi::class.java
            )
        val call = retrofit.getVimeoVideoThumbnail(
            videoID,
            hashKey
        )

        // Retrofit runs the request in the background and delivers these callbacks on the Android
        // main thread, so onResponse can touch views.
        call.enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e("Fetch Vimeo Thumbnail", t.localizedMessage)
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.isSuccessful && response.code() == 200 && response.body() != null) {
                    try {
                        val vimeothumbnail = Gson().fromJson(response.body(), TestVimeothumbnail::class.java)

                        // Index 0 seeds maxWidth, and a later size replaces it only when strictly
                        // wider, so ties keep the earlier index; for example, widths 200, 640, 640
                        // give maxWidth 640 and position 1.
                        for(i in 0 until vimeothumbnail.data[0].sizes.size){
                            if (i == 0){
                                maxWidth = vimeothumbnail.data[0].sizes[0].width
                            }
                            if(maxWidth < vimeothumbnail.data[0].sizes[i].width){
                                maxWidth = vimeothumbnail.data[0].sizes[i].width
                                maxImagePosition = i
                            }
                        }

                        // The response can arrive after the fragment has lost its context, so
                        // Glide loads the image only while both the context and the image view are
                        // non-null.
                        context?.let { ctx ->
                            webView?.let { imageView ->
                                Glide.with(ctx)
                                    .asBitmap()
                                    .load(vimeothumbnail.data[0].sizes[maxImagePosition].link)
                                    .into(imageView)
                            }
                        }

                    } catch (e: Exception) { }
                }
            }
        })
    }
}
