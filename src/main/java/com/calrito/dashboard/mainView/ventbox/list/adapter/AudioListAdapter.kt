package com.calrito.dashboard.mainView.ventbox.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calrito.dashboard.mainView.ventbox.bean.EgoThickleBean
import com.calrito.databinding.ItemEgoThickleBinding
import com.calrito.others.DateAgo
import com.calrito.others.Utils
import java.text.SimpleDateFormat

/**
 * The ventbox recordings still on the device; a tap on an available one hands the recording and
 * its row to the listener, one still locked shows when it becomes available.
 */
class AudioListAdapter(val files: List<EgoThickleBean>, val listener: onItemListClick) :
    RecyclerView.Adapter<AudioListAdapter.ViewHolder>() {

    /**
     * createdAt is saved in this pattern when a recording is made.
     */
    private val formatter = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")

    interface onItemListClick {
        fun onClicklListener(file: EgoThickleBean, position: Int)

        /** Whether the recording may be played yet (a vent stays locked for a day). */
        fun isAudioFileAvailable(egoThigleBean: EgoThickleBean?): Boolean
    }

    class ViewHolder(val binding: ItemEgoThickleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemEgoThickleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = files.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = files[position]
        holder.binding.listTitle.text = file.audioFileName
        // A null createdAt or one in another pattern throws and ends up null here. Such a row
        // shows the raw text, and if locked it gets no "Available in" text.
        val createdAt = try {
            formatter.parse(file.createdAt)!!.time
        } catch (e: Exception) {
            null
        }
        // formatter uses the device's default time zone, as it did when createdAt was written.
        holder.binding.listDate.text = if (createdAt == null) file.createdAt else DateAgo.getTimeAgo(createdAt)
        val available = listener.isAudioFileAvailable(file)
        if (available) {
            Utils.viewGone(holder.binding.rlLockView)
        } else {
            Utils.viewVisible(holder.binding.rlLockView)
            // With no parsed time the text is set to null and shows empty.
            holder.binding.tvAvailable.text = createdAt?.let { "Available in " + DateAgo.getTimeDuration(it) }
        }
        holder.binding.cvCardView.setOnClickListener {
            // available is taken at bind time, so a row that unlocks later stays locked until it
            // is bound again.
            if (available) listener.onClicklListener(file, holder.adapterPosition)
        }
    }
}
