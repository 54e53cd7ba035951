/*
 * Displays one past session summary. It inflates one of two layouts based on the stored background
 * type, parses the "summary.info" JSON argument into a Datum, and fills the header and the
 * takeaways list from it. An arrow, ivNextContent, hints at more content. The svText scroll
 * listener shows or hides it, onResume shows it when the text can scroll, and clicking it jumps to
 * the bottom. The rewatch button opens RecommendedFlow with the session's video details.
 */
package com.calrito.dashboard.mainView.journal.reflections.history.detail

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.common.previousdailysessionSummary.CalritoSummaryAdapter
import com.calrito.dashboard.mainView.journal.reflections.history.bean.SummaryHistoryBean
import com.calrito.dashboard.mainView.library.fragment.RecommendedFlow
import com.calrito.databinding.FragmentSummaryInfoBinding
import com.calrito.localDb.sharedPref.SharedPref

class SummaryInfoFragment : BaseFragment() {
    lateinit var binding: FragmentSummaryInfoBinding
    lateinit var v: View
    /**
     * Assigned only when the "summary.info" argument is present. setData and the rewatch handler
     * read it, and both run only in that case.
     */
    lateinit var data: SummaryHistoryBean.Datum

    override fun onResume() {
        super.onResume()
        // This runs after onCreateView, so the binding exists. It only ever shows the arrow when
        // the content is taller than the view; hiding it is left to the scroll listener.
        if (canScroll(binding.svText)) {
            binding.ivNextContent.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the exact value "Circles" picks the circle layout. Both layouts are bound with the
        // same binding class, so they must share the view ids it expects.
        val isCircleBg  = SharedPref.get().getStringValue("journey_background_type") == "Circles"

        v = if(isCircleBg){
            inflater.inflate(R.layout.fragment_summary_info_circle, container, false)
        }else {
            inflater.inflate(R.layout.fragment_summary_info, container, false)
        }

        binding = FragmentSummaryInfoBinding.bind(v)

        binding.svText.requestFocus(View.FOCUS_UP)

        binding.svText.setListener {
            // The listener fires on each scroll. At the bottom the arrow is hidden; anywhere
            // above, it shows again.
            if (binding.svText.isReachedBottom()) {
                binding.ivNextContent.visibility = View.GONE
            } else {
                binding.ivNextContent.visibility = View.VISIBLE
            }
        }

        if (arguments?.containsKey("summary.info") == true) {
            // Gson maps the JSON string onto Datum fields. This happens before setData, outside
            // its try block.
            data = Gson().fromJson(arguments?.getString("summary.info"), SummaryHistoryBean.Datum::class.java)
            setData()
        }

        setClicks()

        return v
    }

    private fun setClicks() {
        binding.ivNextContent.setOnClickListener {
            // post defers fullScroll until pending layout has run, so the scroll range reflects
            // the full content.
            binding.svText.post(Runnable { binding.svText.fullScroll(View.FOCUS_DOWN) })
        }
    }

    private fun setData() {
        try {
            if(arguments != null){
                if(arguments!!.containsKey("summaryTITLE")){
                    // For example, the title "Calm" gives "Summary of Calm". Without the key, the
                    // layout's own header text stays.
                    binding.tvheader.text = "Summary of "+arguments!!.getString("summaryTITLE").toString()
                }
            }
            // Adds 10 pixels of extra spacing on top of a 1.3× line-height multiplier.
            binding.tvheader.setLineSpacing(10f, 1.3f)

            // The adapter receives both takeaway lists from the parsed Datum.
            binding.rvCalritoSummary.adapter = CalritoSummaryAdapter(
                data.calritoTakeaways,
                data.userTakeaways
            )

            binding.btRewatchLastVideo.setOnClickListener {
                val intent = Intent(context, RecommendedFlow::class.java)
                intent.putExtra("VIDEO_URl", data.videoUrl)
                // A missing id makes this click handler return without starting the video; it
                // runs after setData has returned, so the surrounding catch does not cover it.
                val videoId = data.videoID ?: return@setOnClickListener
                val userVideoId = data.uservideoId ?: return@setOnClickListener
                intent.putExtra("VIDEO_ID", videoId)
                intent.putExtra("userid_video", userVideoId)
                startActivity(intent)
            }

        } catch (ex: Exception) {
            // Failures while filling the views are logged at debug level and then ignored, so
            // views set before the failure keep their values.
            Log.d("SummaryInfoFragment", "Exception => ${ex.localizedMessage}")
        }

    }
}
