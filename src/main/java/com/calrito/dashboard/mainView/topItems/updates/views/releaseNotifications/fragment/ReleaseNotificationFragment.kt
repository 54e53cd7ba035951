/*
 * Fetches release notifications from the API one page at a time and lists them through
 * ReleaseNotificationAdapter. When the view is created, it logs a page-visit analytics event, and
 * getReleaseNotifications builds a fresh adapter over an emptied listOfData and requests page 1.
 * As rows near the end are bound, the adapter calls onLoadMore, which requests pageNumber plus one
 * and appends the results through addMoreNotificationsData. isLoading allows only one page request
 * at a time. isMoreDataAvailable stops paging after a page that is short, empty or unsuccessful.
 */
package com.calrito.dashboard.mainView.topItems.updates.views.releaseNotifications.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.mainView.commonFragment.HomeBaseFragment
import com.calrito.dashboard.mainView.topItems.updates.bean.NotificationBean
import com.calrito.dashboard.mainView.topItems.updates.views.releaseNotifications.adapter.ReleaseNotificationAdapter
import com.calrito.dashboard.mainView.topItems.updates.views.releaseNotifications.bean.ReleaseNotificationBean
import com.calrito.databinding.FragmentReleaseNotificationBinding
import com.calrito.others.CallBack
import com.calrito.others.GoogleAnalyticsTriggers
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReleaseNotificationFragment : HomeBaseFragment(), ReleaseNotificationAdapter.LoadMoreListener {

    private lateinit var binding: FragmentReleaseNotificationBinding
    private var isLastPage = false
    private var isLoading = false
    private var page = 1
    var pageNumber = 0
    lateinit var notificationAdapter: ReleaseNotificationAdapter
    /**
     * The adapter receives this value when it is built, so it keeps 15 even after the first
     * response replaces this field with the server's perPage.
     */
    var MAX_ITEMS_PER_PAGE = 15
    var isMoreDataAvailable = true
    var TAG ="ReleaseNotificationFragment "
    var listOfData = arrayListOf<ReleaseNotificationBean.Datum>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_release_notification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentReleaseNotificationBinding.bind(view)

        //Google Analytics
        GoogleAnalyticsTriggers.eventTrigger(requireContext(),"RELEASES_PAGEVISIT")
        getReleaseNotifications()

    }
    private val onSelectedItem = object : CallBack<NotificationBean.Datum>() {
        override fun onSuccess(response: NotificationBean.Datum?) {
        }
    }
    /**
     * The list is cleared before the new adapter is made, so the adapter starts empty with
     * previousGetCount 0, and paging restarts from page 1.
     */
    private fun getReleaseNotifications() {
        listOfData.clear()
        notificationAdapter = ReleaseNotificationAdapter(listOfData,this,MAX_ITEMS_PER_PAGE,onSelectedItem)
        binding.rvReleaseNotify.adapter = notificationAdapter
        showQusLoader()
        pageNumber = 1
        isMoreDataAvailable = true
        RetrofitClient.getUserDetails().create(
            RetrofitApi::class.java
        ).getReleaseNotifications(1).enqueue(object : Callback<JsonObject?> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    hideQusLoader()
                    Log.e(TAG, "onFailure: "+t.localizedMessage )
                }
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    hideQusLoader()
                    Log.e(TAG, "onResponse: "+response.code() )
                    if (response.isSuccessful) {
                        var getResponse = response.body()
                        val gson = Gson()
                        var notificationModel =
                            gson.fromJson(getResponse, ReleaseNotificationBean::class.java)

                        // With no results, only the empty-state text is shown; no rows are bound,
                        // so onLoadMore is never triggered.
                        if (notificationModel.data.total == 0){
                            Utils.viewVisible(binding.tvNoRelease)
                        }else{
                            // Later pages are judged against the server's page size, e.g. perPage
                            // 15 with 12 rows returned sets isMoreDataAvailable false, while 15
                            // rows keeps it true.
                            MAX_ITEMS_PER_PAGE = notificationModel.data.perPage!!
                            listOfData.addAll(notificationModel.data.data!!)

                            //check last page:
                            isMoreDataAvailable =notificationModel.data.data?.size!! >= MAX_ITEMS_PER_PAGE
                            notificationAdapter.notifyDataSetChanged()
                        }
                    }
                }
            })
    }


    override fun onLoadMore() {
        Log.e(TAG,"Loadmore")
        // Drops the request while one is in flight or after paging has stopped, so rebinds of the
        // second-to-last row cannot stack requests.
        if (!isMoreDataAvailable || isLoading) {
            return
        }
        isLoading = true
        // The page is advanced before the request, so each failure path below steps it back by
        // one.
        pageNumber++

       RetrofitClient.getRequest().getReleaseNotifications(pageNumber).enqueue(object : Callback<JsonObject?> {
               override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                   Log.e("MoreResult","onfailure "+t.localizedMessage)
                   isLoading = false
                   // A network failure restores the page and re-enables paging, so the adapter's
                   // next bind of the second-to-last row retries the same page.
                   pageNumber -= 1
                   isMoreDataAvailable = true
               }
               override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                   isLoading = false
                   // Any exception while parsing or appending is caught and ignored; by then
                   // isLoading is already false and pageNumber keeps its increment.
                   try {
                       if (response.isSuccessful && response.code()==200) {
                           var getResponse = response.body()
                           val gson = Gson()
                           var notificationModel = gson.fromJson(getResponse, ReleaseNotificationBean::class.java)
                           // If any link in this chain is null, the comparison is false and the
                           // else branch runs.
                           if(notificationModel?.data?.data?.size==0){
                               isMoreDataAvailable=false
                               pageNumber -= 1
                           }else{
                               Log.e("MoreResult","response is successful")
                               addMoreNotificationsData(notificationModel.data)
                               isMoreDataAvailable=true
                           }
                       }else{
                           // Any response other than a successful 200, including other 2xx codes,
                           // stops paging and undoes the increment.
                           isMoreDataAvailable=false
                           pageNumber -= 1
                       }
                   }catch (e: Exception) {
                   }
               }
           })
    }

    /**
     * Appends the page and refreshes the list, then sets isLastPage when currentPage equals
     * lastPage; otherwise it sets page to the next page, e.g. currentPage 2 of 4 gives page 3.
     */
    private fun addMoreNotificationsData(model: ReleaseNotificationBean.Data?) {
        isLoading = false
        if (model != null) {
            listOfData.addAll(model.data!!)
            notificationAdapter.notifyDataSetChanged()
            if (model.currentPage == model.lastPage) {
                isLastPage = true
            } else page = model.currentPage!! + 1
        }
    }


}
