/*
 * Shows release notifications in a RecyclerView and asks the owning fragment for the next page as
 * the user scrolls near the end. The adapter holds the same ArrayList the fragment appends to, so
 * the fragment adds rows and calls notifyDataSetChanged itself. Each bind then runs downloadMore,
 * which uses itemCount, perpage and previousGetCount to decide whether to call onLoadMore. Dates
 * arrive as yyyy-MM-dd text and are rewritten for display.
 */
package com.calrito.dashboard.mainView.topItems.updates.views.releaseNotifications.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calrito.R
import com.calrito.dashboard.mainView.topItems.updates.bean.NotificationBean
import com.calrito.dashboard.mainView.topItems.updates.views.releaseNotifications.bean.ReleaseNotificationBean
import com.calrito.dashboard.mainView.topItems.updates.views.releaseNotifications.fragment.ReleaseNotificationFragment
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack

import java.text.SimpleDateFormat

class ReleaseNotificationAdapter(
    val data: ArrayList<ReleaseNotificationBean.Datum>,
    loadMoreListener: ReleaseNotificationFragment?,
    val perpage: Int,
    val callBack: CallBack<NotificationBean.Datum>
) : RecyclerView.Adapter<ReleaseNotificationAdapter.ViewHolder>() {

    lateinit var sharedPref: SharedPref
    var listener: LoadMoreListener? = null
    /**
     * Item count at the last load request; downloadMore asks again only while the list is at least
     * this long.
     */
    var previousGetCount = 0
    /**
     * Parses the server's date text; setDateFormat writes it back as day, short month name and
     * year, with the month named in the device's default locale.
     */
    var getDateFormat = SimpleDateFormat("yyyy-MM-dd")
    var setDateFormat = SimpleDateFormat("dd MMM, yyyy")

    /**
     * A null fragment leaves the listener null and paging never fires.
     */
    init {
        listener = loadMoreListener
    }

    /**
     * Implemented by the fragment, which fetches and appends the next page when called.
     */
    interface LoadMoreListener {
        fun onLoadMore()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_notifications_release, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // Runs on every bind, including rebinds of rows already shown, before the row is filled.
        downloadMore(position)

        item.run {
            holder.notificationTitle.text = title
            holder.notificationDescription.text = description
            // Text that does not match yyyy-MM-dd makes parse throw ParseException during binding.
            holder.notificationDate.text = setDateFormat.format(getDateFormat.parse(notificationPublishedDate))
        }
    }

    /**
     * Binding the second-to-last row triggers a load when the list holds at least perpage items,
     * e.g. row 13 of 15, then row 28 of 30; a rebind with the list no shorter asks again, which is
     * how a failed page is retried.
     */
    @Synchronized
    private fun downloadMore(position: Int) {
        val totalItemCount: Int = itemCount
        if (position == totalItemCount - 2) {
            if (totalItemCount >= perpage && totalItemCount >= previousGetCount) {
                if (listener != null) {
                    listener?.onLoadMore()
                    // Recorded only after a call reaches a listener, so a null listener leaves the
                    // count at 0.
                    previousGetCount = totalItemCount
                }
            }
        }
    }

    /**
     * Looks up the row's views once when the row is inflated, so later binds reuse them without
     * searching again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var notificationTitle: TextView = itemView.findViewById(R.id.title)
        var notificationDescription: TextView = itemView.findViewById(R.id.description)
        var notificationDate: TextView = itemView.findViewById(R.id.date)
        var cardview: LinearLayout = itemView.findViewById(R.id.ll_notification_release)

    }
}
