/*
 * Binds HeartBox note beans to item_heartbox_note rows, showing the file name and a relative age
 * computed from createdAt. A card tap and a delete tap both pass the bean to one callback, which
 * tells them apart by deleteAction. Only a delete tap also records the bound position. The
 * callback is typed CallBack<in HeartBoxBean>, so a callback declared for any supertype of
 * HeartBoxBean is accepted.
 */
package com.calrito.dashboard.mainView.heartbox.list.viewPager.viewsadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrito.R
import com.calrito.dashboard.mainView.heartbox.bean.HeartBoxBean
import com.calrito.others.CallBack
import com.calrito.others.DateAgo
import java.text.SimpleDateFormat

class HeartboxRecordNoteAdapter(val notes: List<HeartBoxBean>, val callBack: CallBack<in HeartBoxBean>): RecyclerView.Adapter<HeartboxRecordNoteAdapter.ViewHolder>() {

    /**
     * createdAt is expected in this pattern; any other text makes parse throw while the row is
     * being bound.
     */
    var formatter:SimpleDateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")

    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        var fileName: TextView = itemView.findViewById(R.id.list_title)
        var listDate: TextView = itemView.findViewById(R.id.list_date)
        var main: LinearLayout = itemView.findViewById(R.id.cvCardView)
        var delete: TextView = itemView.findViewById(R.id.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_heartbox_note,
            parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = notes[position]

        holder.fileName.text = item.fileName
        // The parsed time in milliseconds goes to DateAgo.getTimeAgo, which returns the relative
        // text.
        holder.listDate.text = DateAgo.getTimeAgo(formatter.parse(item.createdAt).time)

        holder.main.setOnClickListener{
            // The same bean object is reused across taps, so the flag is cleared here to stop an
            // earlier delete tap from carrying over.
            item.deleteAction = false
            callBack.onSuccess(item)
        }

        holder.delete.setOnClickListener{
            item.deleteAction = true
            // Only delete taps record the position, as the receiver needs it to remove the row.
            item.position = position
            callBack.onSuccess(item)
        }
    }

    override fun getItemCount() = notes.size
}
