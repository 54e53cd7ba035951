package com.calrito.dashboard.mainView.topItems.updates.views.inspiration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.mainView.commonFragment.HomeBaseFragment
import com.calrito.dashboard.mainView.topItems.updates.bean.NotificationBean
import com.calrito.databinding.FragmentNotificationsBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.GoogleAnalyticsTriggers
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The default lets the system recreate the fragment. A recreated one has no unread listener; the
 * server's count, which clearNotifications also clears, reaches the home screen when it next loads.
 */
class InspirationNotification(dashboard: UpdateUnreadCountNotification? = null) : HomeBaseFragment(),NotificationAdapter.LoadMoreListener{
    lateinit var notificationAdapter: NotificationAdapter

    var unreadListener:UpdateUnreadCountNotification?=dashboard
    private lateinit var binding: FragmentNotificationsBinding

    var TAG : String? = InspirationNotification::class.java.name
    var listOfData = ArrayList<NotificationBean.Datum>()

    var MAX_ITEMS_PER_PAGE = 15
    var pageNumber=1
    var isMoreDataAvailable = true


    // Shares the selected quote through the system chooser
    private val onSelectedItem=object :CallBack<NotificationBean.Datum>() {
        override fun onSuccess(t: NotificationBean.Datum?) {
            try {
                t ?: return

                activity?.let {
                    ShareCompat.IntentBuilder.from(it)
                        .setType("text/plain")
                        .setChooserTitle("Share_on_Social_Media".replace("_", " "))
                        .setText(ResourceUtils.getString(R.string.calrito_inspiration_qoutes) + "\n \n" + t.description)
                        .startChooser()
                }
            }
            catch (ex:Exception){
                Toaster.somethingWentWrong()
            }
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notifications, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding= FragmentNotificationsBinding.bind(view)
        GoogleAnalyticsTriggers.eventTrigger(requireContext(),"DAILY_QUOTES_PAGEVISIT")
        getNotifications()
    }
    @Synchronized
    private fun unreadManage(){
        unreadListener?.unreadNavigation()
    }
    private var page = 1

    interface UpdateUnreadCountNotification{
        fun unreadNavigation()
    }
    private fun getNotifications(){
        isMoreDataAvailable=true
        listOfData.clear()
        notificationAdapter= NotificationAdapter(listOfData,this,MAX_ITEMS_PER_PAGE,onSelectedItem)
        binding.rvNotifications.adapter=notificationAdapter
        pageNumber = 1
        showQusLoader()
        RetrofitClient.getUserDetails().create(RetrofitApi::class.java).getNotificationList(1).enqueue(object :Callback<JsonObject>{
            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>
            ) {
                hideQusLoader()
                if (response.isSuccessful && response.code() == 200) {
                    try {
                        val mm = Gson().fromJson(response.body(), NotificationBean::class.java)
                        mm.data.total.let {
                            if (it == 0){
                                Utils.viewVisible(binding.tvNoNotificationsAvailable)
                            }
                            else{
                                Utils.viewGone(binding.tvNoNotificationsAvailable)
                                MAX_ITEMS_PER_PAGE=mm.data.perPage
                                listOfData.addAll(mm.data.data)
                                isMoreDataAvailable = mm?.data?.data?.size!! >= MAX_ITEMS_PER_PAGE
                                notificationAdapter.notifyDataSetChanged()
                                clearNotifications()
                            }
                        }
                    }catch (e:Exception){ }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                hideQusLoader()
                Log.e("onfailure ", t.localizedMessage ?: t.toString())
            }

        })
    }

    private fun clearNotifications(){
        RetrofitClient.getUserDetails().create(RetrofitApi::class.java).clearNotificationCount(0).enqueue(object :Callback<JsonObject>{
            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>
            ) {
                if (response.code() == 200) {
                    unreadManage()
                    val intent = Intent()
                    intent.putExtra("reminderName", "")
                    activity?.setResult(Activity.RESULT_OK, intent)
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e("onFailure",(t?.localizedMessage))
            }

        })
    }


    override fun onLoadMore() {
        Log.e(TAG, "Loadmore")
        pageNumber++
        RetrofitClient.getRequest().getNotificationList(pageNumber).enqueue(object :Callback<JsonObject>{

            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>,
            ) {
                Log.e("MoreResult","Onresponse")
                try {
                    if (response.isSuccessful && response.code() == 200) {
                        val mm = Gson().fromJson(response.body(), NotificationBean::class.java)
                        val isEmpty = mm?.data?.data?.size == 0
                        if (!isEmpty) {
                            SharedPref.get().save("unreadNotification",0)
                            Log.e("MoreResult","response is successful")
                            addMoreNotificationsData(mm.data)
                            isMoreDataAvailable = true
                        } else {
                            isMoreDataAvailable = false
                            pageNumber--
                        }
                    } else {
                        isMoreDataAvailable = false
                        pageNumber--
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e("MoreResult","onfailure "+t.localizedMessage)
                pageNumber--
                isMoreDataAvailable = true
            }

        })
    }
    private var isLoading: Boolean = false
    private var isLastPage: Boolean = false
    private fun addMoreNotificationsData(model: NotificationBean.Data?) {
        isLoading = false
        model?.apply {
            listOfData.addAll(this.data)
            notificationAdapter.notifyDataSetChanged()
            if (currentPage==lastPage) isLastPage = true else page = currentPage + 1
        }
    }
}
