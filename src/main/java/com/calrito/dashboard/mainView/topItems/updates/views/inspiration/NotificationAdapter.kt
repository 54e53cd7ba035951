package com.calrito.dashboard.mainView.topItems.updates.views.inspiration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrito.R
import com.calrito.dashboard.mainView.topItems.updates.bean.NotificationBean
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.ResourceUtils
import java.text.SimpleDateFormat

class NotificationAdapter(val data: ArrayList<NotificationBean.Datum>, loadMoreListener:InspirationNotification?, val perPage:Int, val callBack:CallBack<NotificationBean.Datum>) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    lateinit var sharedPref: SharedPref
    var unreadCount:Int=0
    var previousGetCount:Int=0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var notification_title: TextView= itemView.findViewById(R.id.title)
        var notification_description: TextView=itemView.findViewById(R.id.description)
        var notification_date: TextView=itemView.findViewById(R.id.date)
        var cardview: LinearLayout =itemView.findViewById(R.id.ll_item_notification_journey)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_notifications_journey_complete, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        sharedPref=SharedPref(holder.itemView.context)
        val storedUnread = sharedPref.get("unreadNotification",0)
        if (null == storedUnread || storedUnread != 0){
            unreadCount= sharedPref.get("unreadNotification") as Int
        }
        // The first unreadCount items are the unread ones
        if (unreadCount!=0 && unreadCount > position){
            holder.cardview.setBackgroundColor(ResourceUtils.getColor(R.color.unread_notification_background))
        }

        val data = data[position]
        downloadMore(position)
        holder.notification_title.text = data.notificationType.replace("_"," ")
        holder.notification_description.text = data.description
        holder.notification_date.text =
            setDateFormat.format(getDateFormat.parse(data.notificationPublishedDate))

        holder.cardview.setOnClickListener {
            callBack.onSuccess(data)
        }
    }
    var getDateFormat = SimpleDateFormat("yyyy-MM-dd")
    var setDateFormat: SimpleDateFormat = SimpleDateFormat("dd MMM, yyyy")

    // Asks for the next page once the list is near its end, once per list size
    @Synchronized
    private fun downloadMore(position: Int){
        if (position > data.size-3 && previousGetCount!=data.size) {
            previousGetCount =data.size
            listener?.onLoadMore()
        }
    }

    interface LoadMoreListener {
        fun onLoadMore()
    }
    var listener: LoadMoreListener? = null

    init {
        this.listener = loadMoreListener
    }
}
