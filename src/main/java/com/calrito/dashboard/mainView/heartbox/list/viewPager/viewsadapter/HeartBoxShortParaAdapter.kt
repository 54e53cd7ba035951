/*
 * Binds HeartBox beans to item_heartbox_short_para rows, showing each file name and how long ago
 * its createdAt time was. Both tap targets return the same bean through one callback, with
 * deleteAction marking which target was tapped. Delete taps also store the bound adapter position
 * on the bean. The list is held by reference, so each bind and count reads whatever the caller has
 * put in it.
 */
package com.calrito.dashboard.mainView.heartbox.list.viewPager.viewsadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrito.R
import com.calrito.dashboard.mainView.heartbox.bean.HeartBoxBean
import com.calrito.others.CallBack
import com.calrito.others.DateAgo
import java.text.SimpleDateFormat

class HeartBoxShortParaAdapter(var heartboxShortData: List<HeartBoxBean>, val callback: CallBack<HeartBoxBean?>)  : RecyclerView.Adapter<HeartBoxShortParaAdapter.ViewHolder>() {

    /**
     * createdAt must use this underscore-separated pattern, because parse throws a ParseException
     * on text it cannot match.
     */
    var formatter:SimpleDateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        var shortParaText : TextView = itemView.findViewById(R.id.answer)
        // Declared nullable, so if the row layout has no list_date view, binding skips the date.
        var listDate : TextView? = itemView.findViewById(R.id.list_date)
        var main : RelativeLayout = itemView.findViewById(R.id.answer_options)
        var delete : TextView = itemView.findViewById(R.id.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_heartbox_short_para, parent,
            false
        )
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = heartboxShortData[position]

        holder.shortParaText.text = item.fileName
        holder.listDate?.text = DateAgo.getTimeAgo(
            formatter.parse(item.createdAt).time)

        holder.main.setOnClickListener {
            // The bean object stays in the list between taps, so the flag is reset here; otherwise
            // an earlier delete tap would leave it true.
            item.deleteAction = false
            callback.onSuccess(item)
        }

        holder.delete.setOnClickListener {
            item.deleteAction = true
            // The position is captured when the row is bound, and the receiver uses it to remove
            // the item.
            item.position = position
            callback.onSuccess(item)

        }
    }

    override fun getItemCount(): Int {
        return heartboxShortData.size
    }
}
