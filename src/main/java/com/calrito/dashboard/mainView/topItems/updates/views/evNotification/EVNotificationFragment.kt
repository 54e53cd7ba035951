/*
 * Shows a paged list of notifications for one journey and opens an item's text in a dialog when it
 * is tapped. On view creation the fragment binds the layout, attaches the adapter and reads a
 * journey id from its arguments. It then either builds one chip per journey from the membership
 * call (when the "show_switch_journey" preference is set) or loads page 1 for the stored journey.
 * Later pages load from the scroll listener. The fields page, journeyId, isLoading and listOfData
 * are shared by the scroll listener, the chip listener and the notification reply handler.
 */
package com.calrito.dashboard.mainView.topItems.updates.views.evNotification

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.mainView.commonFragment.HomeBaseFragment
import com.calrito.dashboard.mainView.home.bean.MemberShipToJourney
import com.calrito.dashboard.mainView.library.FlowsDescriptionDialog
import com.calrito.dashboard.mainView.topItems.updates.views.evNotification.EvNotificationBean.Datum
import com.calrito.databinding.FragmentEVNotificationBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.GoogleAnalyticsTriggers
import com.calrito.others.Utils
import com.calrito.others.addChip
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EVNotificationFragment() : HomeBaseFragment() {
    /**
     * The bundle becomes the fragment's arguments, so a fragment the system recreates still has it.
     */
    constructor(bundle: Bundle?) : this() {
        arguments = bundle
    }

    private lateinit var binding: FragmentEVNotificationBinding
    /**
     * Page 1 replaces the list and higher pages append to it; a journey change resets this to 1.
     */
    private var page = 1
    /**
     * Set to true when a notification request is enqueued and cleared in both callbacks, so the
     * scroll listener does not request another page while one is pending.
     */
    private var isLoading = false
    private lateinit var layoutManager: LinearLayoutManager
    var TAG = "EvNotification"
    /**
     * This same instance is handed to the adapter, so replies change it in place with clear and
     * addAll rather than replacing it; otherwise the adapter would keep showing the old list.
     */
    var listOfData = ArrayList<Datum>()
    /**
     * -1 means no journey chosen yet, which makes chip building preselect the first journey.
     * Replies are also checked against this value, so it must hold the journey of the latest
     * request.
     */
    var journeyId = -1

    lateinit var notificationAdapter: EVNotificationAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_e_v_notification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEVNotificationBinding.bind(view)
        GoogleAnalyticsTriggers.eventTrigger(requireContext(),"INSIGHTS_NOTIFICATIONS_PAGEVISIT")
        // The layout manager must exist before setAdapter attaches it and before the scroll
        // listener reads its positions.
        layoutManager = LinearLayoutManager(requireContext())
        setAdapter()
        // This runs before the branch below, so a journey id passed in the arguments decides which
        // chip starts selected.
        parseBundle()

        val show_switch_journey = SharedPref.get().get("show_switch_journey", false)
        if (show_switch_journey) {
            getAllJourney(view)
        } else {
            Utils.viewGone(binding.chipgroup)
            Utils.viewGone(binding.tvSelect)
            // Falls back to journey 1 when no id is stored.
            journeyId = SharedPref.get().get("journey_ID", 1)
            getEVNotification(journeyId, page)
        }

        // Load the next page once the list is scrolled to its end
        binding.rvEvNotification.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    val visibleItemCount: Int = layoutManager.childCount
                    val pastVisibleItems: Int = layoutManager.findFirstVisibleItemPosition()
                    val total: Int = notificationAdapter.itemCount
                    if (!isLoading) {
                        // For example, with 5 children visible, first visible position 15 and 20
                        // items, 5 + 15 >= 20 holds, so page goes from 1 to 2 and the next page is
                        // requested.
                        if (visibleItemCount + pastVisibleItems >= total) {
                            page++
                            getEVNotification(journeyId, page)
                        }
                    }
                }
            }
        })

    }

    private fun setAdapter() {
        binding.rvEvNotification.layoutManager = layoutManager
        notificationAdapter =
            EVNotificationAdapter(
                listOfData,
                onSelectedItem
            )
        binding.rvEvNotification.adapter = notificationAdapter
    }

    private fun parseBundle() {
        val bundle = arguments
        try {
            if (bundle != null) {
                if (bundle.containsKey("journey_id")) {
                    // A missing value (through !!) or a non-numeric string throws. The catch below
                    // logs it and leaves journeyId unchanged.
                    journeyId = bundle.getString("journey_id")!!.toInt()
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, e.localizedMessage)
        }

    }
    private fun getAllJourney(view: View) {
        val api = RetrofitClient
            .getUserDetails().create(RetrofitApi::class.java)
        api.membershipToJourney().enqueue(object : Callback<MemberShipToJourney> {
            override fun onFailure(call: Call<MemberShipToJourney>, t: Throwable) {
                Log.d(TAG, t.localizedMessage)
            }

            override fun onResponse(
                call: Call<MemberShipToJourney>,
                response: Response<MemberShipToJourney>
            ) {
                try {
                    val code = response.code()
                    if (code == 200) {
                        // If the body or its data is null, this throws. The empty catch below then
                        // ends the method with no chips and no checked-change listener.
                        val maxValue = response.body()?.data?.size!!
                        for (i in 0 until maxValue) {

                            // When no journey came from the arguments, the first journey is
                            // checked and its notifications are loaded.
                            if (journeyId == -1 && i == 0) {
                                createChipWithSelection(response, i)
                            } else {
                                // Otherwise a chip is checked only when its journeyID equals
                                // journeyId. If the id from the arguments matches no entry, no
                                // chip is checked and nothing is loaded.
                                val isJourneyIdSelected =
                                    if (response.body()?.data?.get(i)?.journeyID == journeyId) {
                                        true
                                    } else {
                                        false
                                    }
                                if (isJourneyIdSelected) {
                                    createChipWithSelection(response, i)
                                } else {
                                    createChipWithNonSelection(response, i)
                                }
                            }
                        }
                    }

                    binding.chipgroup.setOnCheckedChangeListener { chipGroup, i ->
                        val selectedChip: Chip? = view.findViewById<Chip>(i)
                        if (selectedChip != null) {
                            // Resetting to page 1 makes the reply replace the previous journey's
                            // items instead of appending to them.
                            page = 1
                            getEVNotification(selectedChip.id, page)
                            // journeyId is updated after enqueueing, but Retrofit callbacks run
                            // later on the main thread, so the stale-reply check in onResponse
                            // already sees the new id.
                            journeyId = selectedChip.id
                        }
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    private fun createChipWithNonSelection(
        response: Response<MemberShipToJourney>,
        i: Int
    ) {
        binding.chipgroup.addChip(
            requireContext(),
            response.body()!!.data!![i].journeyName,
            response.body()!!.data!![i].journeyID!!.toInt(),
            false
        )
    }

    private fun createChipWithSelection(
        response: Response<MemberShipToJourney>,
        i: Int
    ) {
        val journeyIdValue = response.body()?.data?.get(i)?.journeyID
        if (journeyIdValue != null) {
            binding.chipgroup.addChip(
                requireContext(),
                response.body()?.data?.get(i)?.journeyName,
                journeyIdValue.toInt(),
                true
            )
            // A preselected chip loads its journey at once, using the current page value.
            getEVNotification(journeyIdValue.toInt(), page)
            journeyId = journeyIdValue.toInt()
        }
    }

    private fun getEVNotification(jourrneyId: Int, pageNum: Int) {
        val dataRequest = RetrofitClient.getRequest()

        val call = dataRequest.getEVNotificationList(pageNum, jourrneyId)
        // This flag is cleared in both callbacks so that scrolling can request again after a
        // failure or a reply.
        isLoading = true
        call.enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                hideQusLoader()
                isLoading = false
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                hideQusLoader()
                isLoading = false
                // A late reply for a journey that is no longer selected is dropped.
                if (jourrneyId != journeyId) return
                try {
                    if (response.isSuccessful) {
                        if (response.code() == 200) {
                            val responseNew =
                                Gson().fromJson(response.body(), EvNotificationBean::class.java)
                            val listOfData = responseNew.data.data
                            if (listOfData.isNotEmpty()) {
                                binding.rvEvNotification.visibility = View.VISIBLE
                                binding.tvNoEv.visibility = View.GONE
                                // Example: after a chip switch, page is 1, so the old journey's
                                // items are cleared before the new ones are added. Page 2 or
                                // higher adds to what is already shown.
                                if (pageNum == 1) {
                                    this@EVNotificationFragment.listOfData.clear()
                                    this@EVNotificationFragment.listOfData.addAll(listOfData)
                                    notificationAdapter.notifyDataSetChanged()
                                } else {
                                    this@EVNotificationFragment.listOfData.addAll(listOfData)
                                    notificationAdapter.notifyDataSetChanged()
                                }
                            } else {
                                // An empty page keeps any items already shown; the empty-state
                                // text appears only when nothing has loaded at all.
                                if (this@EVNotificationFragment.listOfData.isEmpty()) {
                                    binding.rvEvNotification.visibility = View.GONE
                                    binding.tvNoEv.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.d("exception:", "onExceptionOccur" + e.localizedMessage)
                }
            }

        })
    }

    /**
     * The adapter receives this callback in setAdapter and passes it the tapped item.
     */
    private val onSelectedItem = object : CallBack<Datum>() {
        override fun onSuccess(t: Datum?) {
            try {
                when {
                    t == null && Utils.isEmptyString(null) -> return
                    else -> {
                        activity?.let {activity->
                            val instance = t?.notificationText
                            if (instance != null) {
                                FlowsDescriptionDialog(
                                    activity,
                                    instance, object : CallBack<Int>() {
                                        // The dialog's result is ignored.
                                        override fun onSuccess(t: Int?) {
                                        }
                                    }
                                ).show()
                            }
                        }

                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
