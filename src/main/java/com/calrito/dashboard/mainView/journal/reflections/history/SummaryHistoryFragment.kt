/*
 * Shows the past session summaries for the current journey. When the view is created, it logs a
 * page-visit event and starts an asynchronous request with the journey id stored in shared
 * preferences. While the request runs, the progress bar replaces the list, and both callbacks swap
 * them back before handling the result. A successful body is parsed with Gson and handed to the
 * history adapter. A parse error is only logged, a non-success status shows a generic toast, and a
 * network failure is only logged.
 */
package com.calrito.dashboard.mainView.journal.reflections.history

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.dashboard.mainView.journal.reflections.history.adapter.SummaryHistoryAdapter
import com.calrito.dashboard.mainView.journal.reflections.history.bean.SummaryHistoryBean
import com.calrito.databinding.FragmentSummaryHistoryBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.GoogleAnalyticsTriggers
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SummaryHistoryFragment : BaseFragment() {

    var TAG = "SummaryHistory"
    /**
     * Assigned in onCreateView before the request starts, so the callbacks can use it.
     */
    private lateinit var binding: FragmentSummaryHistoryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v: View = inflater.inflate(R.layout.fragment_summary_history, container, false)
        binding = FragmentSummaryHistoryBinding.bind(v)
        GoogleAnalyticsTriggers.eventTrigger(requireContext(), "PREVIOUS_SESSIONS_PAGEVISIT")
        // The request is enqueued each time the view is created, so returning to the fragment
        // reloads the list.
        getSummaryHistory()
        return v
    }

    private fun getSummaryHistory() {
        showProgress()
        val retrofitApi = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        // journey_ID falls back to 0 when nothing is stored, and that value is sent as is.
        retrofitApi.getSummaryHistory(SharedPref.get().get("journey_ID", 0)).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // Progress is hidden first, whatever the status code, so the spinner is taken down
                // on every reply.
                hideProgress()
                Log.e(TAG, "onResponse: " + response.code())

                if (response.isSuccessful) {
                    try {
                        val summaryHistoryBean: SummaryHistoryBean = Gson().fromJson(response.body(), SummaryHistoryBean::class.java)

                        // The adapter is set only while the fragment still has a context. If the
                        // fragment has been detached, the parsed data is dropped.
                        binding.rvSummaryHistory.adapter = context?.let { SummaryHistoryAdapter(summaryHistoryBean.data, it) }
                    } catch (e: Exception) {
                        Log.e(TAG, "SummaryHistoryFragment " + e.localizedMessage)

                    }
                } else Toaster.somethingWentWrong()
            }

            // On a network failure the list is shown again but stays empty; nothing besides the
            // log records the error.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                hideProgress()
                Log.e(TAG, " onFailure: " + t.localizedMessage)

            }
        })

    }

    /**
     * showProgress and hideProgress toggle the same two views in opposite directions, so exactly
     * one of them is visible.
     */
    private fun showProgress() {
        Utils.viewVisible(binding.progressBar)
        Utils.viewGone(binding.rvSummaryHistory)

    }

    private fun hideProgress() {
        Utils.viewGone(binding.progressBar)
        Utils.viewVisible(binding.rvSummaryHistory)
    }
}
