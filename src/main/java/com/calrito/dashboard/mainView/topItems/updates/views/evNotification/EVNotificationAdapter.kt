/*
 * Shows EV notifications in a RecyclerView, one row each with title, text, a reformatted creation
 * date and a read-more link. Each row is built from the data list, and tapping read-more passes
 * that row's item to callBack.onSuccess.
 */
package com.calrito.dashboard.mainView.topItems.updates.views.evNotification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calrito.R
import com.calrito.others.CallBack

import java.text.SimpleDateFormat
import java.util.ArrayList

class EVNotificationAdapter(
    val data: ArrayList<EvNotificationBean.Datum>,
    val callBack: CallBack<EvNotificationBean.Datum>
) :
    RecyclerView.Adapter<EVNotificationAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var notificationTitle: TextView = itemView.findViewById(R.id.title)
        var notificationDescription: TextView = itemView.findViewById(R.id.description)

        var readmore: TextView = itemView.findViewById(R.id.tvReadMore)
        var notificationDate: TextView = itemView.findViewById(R.id.date)
        var cardview: RelativeLayout = itemView.findViewById(R.id.cvCardView)
    }

    // Parses the stored timestamp and formats it for display
    var getDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    var setDateFormat = SimpleDateFormat("dd MMM, yyyy")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_notifications_ev, parent, false)
        return ViewHolder(itemView)

    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val datum = data[position]

        holder.notificationTitle.text = datum.mediaName
        holder.notificationDescription.text = datum.notificationText

        // createdAt must match getDateFormat's pattern or parse throws ParseException; the time of
        // day is dropped, and month names follow the default locale.
        holder.notificationDate.text = setDateFormat.format(getDateFormat.parse(datum.createdAt))

        // A new listener is set on every bind, so a recycled row reports its current item, not an
        // earlier one.
        holder.readmore.setOnClickListener {
            callBack.onSuccess(datum)
        }
    }

}
