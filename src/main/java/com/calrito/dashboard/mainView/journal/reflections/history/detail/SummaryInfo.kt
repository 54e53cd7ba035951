/*
 * Shows the details of one summary, which arrives as a JSON string in the "summary.info" extra and
 * is parsed into SummaryHistoryBean.Datum. setData runs only after that parse succeeds. It sets
 * the header from the optional "summaryTITLE" extra and binds both takeaway lists to
 * CalritoSummaryAdapter. It also wires the rewatch button to open RecommendedFlow with the entry's
 * video details.
 */
package com.calrito.dashboard.mainView.journal.reflections.history.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.previousdailysessionSummary.CalritoSummaryAdapter
import com.calrito.dashboard.mainView.journal.reflections.history.bean.SummaryHistoryBean
import com.calrito.dashboard.mainView.library.fragment.RecommendedFlow

class SummaryInfo : AppCompatActivity() {
    /**
     * data is assigned only when the "summary.info" extra is present, and it is read only in
     * setData and its click handler, which run after that assignment.
     */
    lateinit var data:SummaryHistoryBean.Datum
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_summary_info)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(View.OnClickListener {
            this@SummaryInfo.onBackPressed()
        })
        // Without this extra, setData never runs, so the list stays empty and the rewatch button
        // gets no listener.
        if (intent.hasExtra("summary.info")){
            data= Gson().fromJson(intent.getStringExtra("summary.info"),SummaryHistoryBean.Datum::class.java)
            setData()
        }

    }

    private fun setData() {
        try {
            if (intent.hasExtra("summaryTITLE")){
                // For example, a title of "Morning Walk" gives the header "Summary of Morning
                // Walk".
                findViewById<TextView>(R.id.tvheader).text="Summary of "+intent.getStringExtra("summaryTITLE")
            }
            findViewById<RecyclerView>(R.id.rvCalritoSummary).adapter=
                CalritoSummaryAdapter(data.calritoTakeaways,data.userTakeaways)

            // A missing videoID or uservideoId makes this click handler return without starting the
            // video; it runs after setData has returned, so the surrounding catch does not cover it.
            findViewById<MaterialButton>(R.id.btRewatchLastVideo).setOnClickListener {
                // This local intent shadows the activity's intent property for the rest of the
                // listener.
                val intent = Intent(this, RecommendedFlow::class.java)
                // The URL is added first, but the intent is only started when both ids below are
                // non-null.
                intent.putExtra("VIDEO_URl", data?.videoUrl)
                val videoId = data?.videoID ?: return@setOnClickListener
                val userVideoId = data?.uservideoId ?: return@setOnClickListener
                intent.putExtra("VIDEO_ID", videoId)
                intent.putExtra("userid_video", userVideoId)
                startActivity(intent)
            }
        }
        catch (e:Exception){

        }
    }
}
